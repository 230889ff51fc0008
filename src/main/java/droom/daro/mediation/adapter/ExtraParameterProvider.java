package droom.daro.mediation.adapter;

/**
 * Implemented by adapters that supply network-specific local extra parameters for an ad unit.
 */
public abstract interface ExtraParameterProvider {

    /**
     * Suspending call; the nullable Object may be a suspension marker with the value delivered via
     * the continuation.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getLocalExtraParameter(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.core.adunit.DaroAdUnit adUnit, @org.jetbrains.annotations.NotNull()
    droom.daro.mediation.adapter.ExtraParamsContinuation continuation);
}
