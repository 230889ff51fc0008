package droom.daro.mediation.adapter;

/**
 * One ad network adapter; being an ActivityLifecycleCallbacks it can be registered with the
 * Application to follow activity changes.
 */
public abstract interface AdSdkManager extends android.app.Application.ActivityLifecycleCallbacks {

    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getName();

    /**
     * Suspending init; the continuation carries the result and the return value may be a
     * suspension marker, hence nullable Object.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object init(@org.jetbrains.annotations.NotNull()
    android.app.Application application, @org.jetbrains.annotations.NotNull()
    droom.daro.SDKConfig config, @org.jetbrains.annotations.NotNull()
    droom.daro.m.InitSafelyContinuation continuation);

    /**
     * The consent string may be null when only a status is known.
     */
    public abstract void setGdpr(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.m.consent.GdprStatus status, @org.jetbrains.annotations.Nullable()
    java.lang.String consent);

    public abstract void setCcpa(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.m.consent.CcpaStatus status, @org.jetbrains.annotations.Nullable()
    java.lang.String consent);

    public abstract void setCoppa(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.m.consent.CoppaStatus status);
}
