/*
 * Adapter registered under the name ChartboostManager. It implements only AdSdkManager, so unlike
 * the other adapters it has no getLocalExtraParameter. Callers reach it through INSTANCE, may
 * start it with init, then pass it activity lifecycle events and GDPR, CCPA or COPPA consent
 * changes. Each call goes to AdSdkManager.DefaultImpls with this as the receiver. It declares no
 * fields, so any state the default bodies keep lives outside this class.
 */
package droom.daro.mediation.adapter;


/**
 * Singleton adapter like the others but without ExtraParameterProvider, so it supplies no local
 * extra parameters; every method forwards to the AdSdkManager defaults.
 */
public final class ChartboostManager implements droom.daro.mediation.adapter.AdSdkManager {
    /**
     * Created when the class is first loaded; with no fields, the single instance carries no state
     * of its own.
     */
    public static final droom.daro.mediation.adapter.ChartboostManager INSTANCE = new ChartboostManager();

    @java.lang.Override()
    public java.lang.String getName() {
        // Fixed label returned as a literal, so it does not change if the class is renamed.
        return "ChartboostManager";
    }

    @java.lang.Override()
    public java.lang.Object init(@org.jetbrains.annotations.NotNull()
    android.app.Application application, @org.jetbrains.annotations.NotNull()
    droom.daro.SDKConfig config, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super droom.daro.mediation.adapter.InitResult> continuation) {
        // A Kotlin suspend function seen from Java: the returned Object is either the InitResult
        // itself or the coroutine suspension marker, and in the second case the result arrives
        // later through continuation.
        return AdSdkManager.DefaultImpls.init(this, application, config, continuation);
    }

    @java.lang.Override()
    public final void onActivityCreated(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The lifecycle hooks are final and pass their arguments on unchanged; savedInstanceState
        // may be null, as on a first creation.
        AdSdkManager.DefaultImpls.onActivityCreated(this, activity, savedInstanceState);
    }

    @java.lang.Override()
    public final void onActivityStarted(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        AdSdkManager.DefaultImpls.onActivityStarted(this, activity);
    }

    @java.lang.Override()
    public final void onActivityResumed(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        AdSdkManager.DefaultImpls.onActivityResumed(this, activity);
    }

    @java.lang.Override()
    public final void onActivityPaused(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        AdSdkManager.DefaultImpls.onActivityPaused(this, activity);
    }

    @java.lang.Override()
    public final void onActivityStopped(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        AdSdkManager.DefaultImpls.onActivityStopped(this, activity);
    }

    @java.lang.Override()
    public final void onActivitySaveInstanceState(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity, @org.jetbrains.annotations.NotNull()
    android.os.Bundle outState) {
        AdSdkManager.DefaultImpls.onActivitySaveInstanceState(this, activity, outState);
    }

    @java.lang.Override()
    public final void onActivityDestroyed(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        AdSdkManager.DefaultImpls.onActivityDestroyed(this, activity);
    }

    @java.lang.Override()
    public void setGdpr(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.m.consent.GdprStatus status, @org.jetbrains.annotations.Nullable()
    java.lang.String consent) {
        // The consent string is nullable and is forwarded as given, together with context and
        // status.
        AdSdkManager.DefaultImpls.setGdpr(this, context, status, consent);
    }

    @java.lang.Override()
    public void setCcpa(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.m.consent.CcpaStatus status, @org.jetbrains.annotations.Nullable()
    java.lang.String consent) {
        AdSdkManager.DefaultImpls.setCcpa(this, context, status, consent);
    }

    @java.lang.Override()
    public void setCoppa(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    droom.daro.m.consent.CoppaStatus status) {
        // COPPA takes only a status, with no consent string.
        AdSdkManager.DefaultImpls.setCoppa(this, context, status);
    }

    /**
     * The constructor is public, so more instances can be created; code that wants the shared
     * adapter uses INSTANCE.
     */
    public ChartboostManager() {
        super();
    }
}
