/*
 * Defines a stateless adapter reached through INSTANCE, whose methods each make a single call to a
 * DefaultImpls helper on AdSdkManager or ExtraParameterProvider with this object as the first
 * argument. Startup (init), the seven activity lifecycle hooks, the three consent setters and the
 * extra-parameter lookup follow that one path. Only getName returns a value of its own.
 */
package droom.daro.mediation.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import droom.daro.SDKConfig;
import droom.daro.core.adunit.DaroAdUnit;
import kotlin.coroutines.Continuation;
import droom.daro.m.consent.CcpaStatus;
import droom.daro.m.consent.CoppaStatus;
import droom.daro.m.consent.GdprStatus;

/**
 * Singleton adapter that holds no state of its own, forwarding to the shared AdSdkManager and
 * ExtraParameterProvider default implementations.
 */
public final class MobileFuseMediationManager implements AdSdkManager, ExtraParameterProvider {
    /**
     * Created once when the class loads. Every helper call receives this instance, so helper
     * behaviour keyed on the receiver applies to it.
     */
    public static final MobileFuseMediationManager INSTANCE = new MobileFuseMediationManager();

    /**
     * Returns a fixed label. Any caller that matches on getName depends on this exact string.
     */
    @Override
    public final String getName(){ return "MobileFuseManager";
    }

    /**
     * Returns Object because of the Kotlin Continuation parameter. The helper's return value is
     * passed back unchanged, whether it is an InitResult or a suspension marker that resumes
     * through the continuation.
     */
    @Override
    public final Object init(Application application, SDKConfig config, Continuation<? super InitResult> continuation) {
        return AdSdkManager.DefaultImpls.init(this, application, config, continuation);
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AdSdkManager.DefaultImpls.onActivityCreated(this, activity, bundle);
    }

    public final void onActivityStarted(Activity activity) {
        AdSdkManager.DefaultImpls.onActivityStarted(this, activity);
    }

    public final void onActivityResumed(Activity activity) {
        AdSdkManager.DefaultImpls.onActivityResumed(this, activity);
    }

    public final void onActivityPaused(Activity activity) {
        AdSdkManager.DefaultImpls.onActivityPaused(this, activity);
    }

    public final void onActivityStopped(Activity activity) {
        AdSdkManager.DefaultImpls.onActivityStopped(this, activity);
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AdSdkManager.DefaultImpls.onActivitySaveInstanceState(this, activity, bundle);
    }

    public final void onActivityDestroyed(Activity activity) {
        AdSdkManager.DefaultImpls.onActivityDestroyed(this, activity);
    }

    /**
     * The consent values are forwarded as received. Mapping them onto case numbers or SDK calls is
     * left to the helper.
     */
    @Override
    public final void setGdpr(Context context, GdprStatus status, String consentString) {
        AdSdkManager.DefaultImpls.setGdpr(this, context, status, consentString);
    }

    @Override
    public final void setCcpa(Context context, CcpaStatus status, String consentString) {
        AdSdkManager.DefaultImpls.setCcpa(this, context, status, consentString);
    }

    @Override
    public final void setCoppa(Context context, CoppaStatus status) {
        AdSdkManager.DefaultImpls.setCoppa(this, context, status);
    }

    /**
     * This is a suspend-style call like init. The final value is a Kotlin Pair with a String first
     * element and an untyped second element.
     */
    @Override
    public final Object getLocalExtraParameter(Context context, DaroAdUnit unit, Continuation<? super kotlin.Pair<String, ?>> continuation) {
        return ExtraParameterProvider.DefaultImpls.getLocalExtraParameter(this, context, unit, continuation);
    }
}
