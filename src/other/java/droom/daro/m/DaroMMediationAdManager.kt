/*
 * Adapts the AppLovin-based mediation stack to the DaroAdapter contract. Initialization and
 * consent calls fan out to every object subclass of the sealed SdkManager, which are collected
 * once by reflection on first use. Debugging and user identification go straight to the AppLovin
 * SDK instance instead. Each build method returns a new single-ad loader for its format, bound to
 * the given context and ad unit.
 */
package droom.daro.m

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.mediation.DaroAdapter
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroRewardedAd
import droom.daro.core.model.DaroViewAd
import droom.daro.m.appopen.DaroMAppOpenAdLoader
import droom.daro.m.banner.InternalDaroMBannerSingleLoader
import droom.daro.m.interstitial.InternalDaroMInterstitialSingleLoader
import droom.daro.m.nativead.InternalDaroMNativeSingleLoader
import droom.daro.m.network.SdkManager
import droom.daro.m.rewarded.InternalDaroMRewardedSingleLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DaroMMediationAdManager : DaroAdapter() {
    override val adapterName = "darom"
    override val logName = "applovin"

    // One instance per object subclass of the sealed SdkManager
    private val sdkManagers = lazy {
        SdkManager::class.sealedSubclasses.map {
            it.objectInstance!!
        }
    }

    override fun initializeSdk(application: Application, isDebugMode: Boolean) {
        // Each call starts a fresh scope on the IO dispatcher and returns at once, so
        // initialization runs in the background; consent calls are not made to wait and can reach
        // a manager before its initialize finishes.
        CoroutineScope(Dispatchers.IO).launch {
            sdkManagers.value.forEach { it.initialize(application, isDebugMode) }
        }
    }

    override fun grantGdpr(context: Context, consentString: String) {
        // Consent calls run synchronously on the caller's thread, in the same manager order as
        // initialization.
        sdkManagers.value.forEach { it.grantGdpr(context, consentString) }
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        sdkManagers.value.forEach { it.rejectGdpr(context, consentString) }
    }

    override fun grantCCPA(context: Context, consentString: String) {
        sdkManagers.value.forEach { it.grantCcpa(context, consentString) }
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        sdkManagers.value.forEach { it.rejectCcpa(context, consentString) }
    }

    override fun grantCOPPA(context: Context) {
        sdkManagers.value.forEach { it.grantCoppa(context) }
    }

    override fun rejectCOPPA(context: Context) {
        sdkManagers.value.forEach { it.rejectCoppa(context) }
    }

    override fun openDebugger(context: Context) {
        // Uses the AppLovin singleton for this context directly, not the SdkManager list.
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    override fun buildInternalBannerSingleLoader(
        context: Context, adUnit: DaroBannerAdUnit,
    ): InternalSingleAdLoader<DaroViewAd> {
        return InternalDaroMBannerSingleLoader(context, adUnit)
    }

    override fun buildInternalInterstitialSingleLoader(
        context: Context, adUnit: DaroInterstitialAdUnit,
    ): InternalSingleAdLoader<DaroInterstitialAd> {
        return InternalDaroMInterstitialSingleLoader(context, adUnit)
    }

    override fun buildAppOpenAdLoader(
        context: Context,
        adUnit: DaroAppOpenAdUnit
    ): InternalSingleAdLoader<DaroAppOpenAd> {
        return DaroMAppOpenAdLoader(context, adUnit)
    }

    override fun buildInternalRewardedSingleLoader(context: Context, adUnit: DaroRewardedAdUnit): InternalSingleAdLoader<DaroRewardedAd> {
        return InternalDaroMRewardedSingleLoader(context, adUnit)
    }

    override fun buildInternalNativeSingleLoader(context: Context, adUnit: DaroNativeAdUnit): InternalSingleAdLoader<DaroNativeAd> {
        return InternalDaroMNativeSingleLoader(context, adUnit)
    }

    override fun setUserId(context: Context, userId: String) {
        val appLovinSdk = AppLovinSdk.getInstance(context)
        // Only the AppLovin settings receive the id; the SdkManager list is not consulted here.
        appLovinSdk.settings.userIdentifier = userId
    }

    /**
     * Fixed at false for this adapter, whatever the ad format.
     */
    override val shouldRefreshWhenImpressionFailed: Boolean
        get() = false
}
