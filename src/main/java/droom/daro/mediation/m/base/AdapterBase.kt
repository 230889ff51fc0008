/*
 * init only forwards to initializeSdk. initAsync reports ready at once by default, so a subclass
 * starts its networks in initializeSdk and overrides initAsync only if it must wait.
 * DaroDefaultAdLoader.loadWithAdapter calls one build method per unit type: banner, native,
 * interstitial, app open or rewarded. Each of these returns an AdUnitLoader for a single ad, which
 * then reports back to that default loader.
 */
package droom.daro.mediation.m.base

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.m.loader.AdUnitLoader

/**
 * A mediation adapter as the core SDK registers and starts it and as the loaders use it.
 */
abstract class AdapterBase {
    abstract val logName: String
    abstract val shouldRefreshWhenImpressionFailed: Boolean

    fun init(application: Application, sdkConfig: SDKConfig) {
        initializeSdk(application, sdkConfig)
    }

    /**
     * Whether the adapter is ready once [init] has run; it starts its networks without waiting.
     */
    open suspend fun initAsync(application: Application, sdkConfig: SDKConfig): Boolean = true

    abstract fun initializeSdk(application: Application, sdkConfig: SDKConfig)

    abstract fun setAppMuted(isMute: Boolean)

    abstract fun setUserId(context: Context, userId: String)

    abstract fun openDebugger(context: Context)

    abstract fun buildInternalBannerSingleLoader(context: Context, adUnit: DaroBannerAdUnit): AdUnitLoader

    /**
     * Native loaders also get the corner for the ad choices icon, and DaroDefaultAdLoader always
     * passes TOP_RIGHT.
     */
    abstract fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
        adChoicePlacement: DaroNativeAdChoicePlacement,
    ): AdUnitLoader

    abstract fun buildInternalInterstitialSingleLoader(context: Context, adUnit: DaroInterstitialAdUnit): AdUnitLoader

    abstract fun buildAppOpenAdLoader(context: Context, adUnit: DaroAppOpenAdUnit): AdUnitLoader

    /**
     * Despite its different name, this is used like the other builders: one loader per rewarded
     * load.
     */
    abstract fun createRewardedAdLoader(context: Context, adUnit: DaroRewardedAdUnit): AdUnitLoader
}
