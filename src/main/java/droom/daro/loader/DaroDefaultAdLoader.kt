/*
 * The loader is itself the adapter loader's result listener. loadWithAdapter picks the adapter's
 * loader by the unit's subtype and hands it this loader plus an event-log listener.
 * onAdLoadSuccess and onAdLoadFail then relay the result to whatever listener was set. load runs
 * all of that on the main dispatcher inside DaroCoreSDK.awaitReady, while the app open loader
 * calls loadWithAdapter itself. A result that arrives while no listener is set is dropped.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.DaroCoreSDK
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads one ad of a banner, interstitial, rewarded or native unit: once the core SDK is ready it
 * asks the registered adapter for the unit's loader, and the result goes to the app's listener.
 */
class DaroDefaultAdLoader(
    private val context: Context,
    private val adUnit: DaroDefaultAdUnit,
) : DaroAdLoadListener<DaroAd> {
    /**
     * Null until setListener is called; any result that arrives before then is dropped.
     */
    private var listener: DaroAdLoadListener<DaroAd>? = null

    /**
     * The SDK's own record of the ad's events.
     */
    private val adListenerForEventLog = object : DaroAdListener {
        // Logs, for example, "impression open-1 (AppLovin)" under the tag AdEvent. A null network
        // name prints as null.
        override fun onAdImpression(adInfo: DaroAdInfo) =
            Logger.logTagged("AdEvent", "impression ${adUnit.key} (${adInfo.networkName})")

        override fun onAdClicked(adInfo: DaroAdInfo) =
            Logger.logTagged("AdEvent", "click ${adUnit.key} (${adInfo.networkName})")
    }

    fun setListener(listener: DaroAdLoadListener<DaroAd>) {
        this.listener = listener
    }

    fun load() {
        // Each call creates its own scope, not tied to any lifecycle, and the coroutine runs on
        // the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            DaroCoreSDK.awaitReady { loadWithAdapter() }
        }
    }

    internal suspend fun loadWithAdapter() {
        val adapter = DaroCoreSDK.daroAdapter
        // The when is exhaustive over the sealed DaroDefaultAdUnit, so a new unit subclass needs a
        // branch here. Native units always get ad choices at TOP_RIGHT.
        val loader = when (adUnit) {
            is DaroBannerAdUnit -> adapter.buildInternalBannerSingleLoader(context, adUnit)
            is DaroInterstitialAdUnit -> adapter.buildInternalInterstitialSingleLoader(context, adUnit)
            is DaroRewardedAdUnit -> adapter.createRewardedAdLoader(context, adUnit)
            is DaroNativeAdUnit -> adapter.buildInternalNativeSingleLoader(
                context, adUnit, DaroNativeAdChoicePlacement.TOP_RIGHT
            )
            is DaroAppOpenAdUnit -> adapter.buildAppOpenAdLoader(context, adUnit)
        }
        // This loader receives the load result. adListenerForEventLog receives the impressions and
        // clicks, which it logs.
        loader.load(this, adListenerForEventLog)
    }

    override fun onAdLoadSuccess(ad: DaroAd, adInfo: DaroAdInfo) {
        listener?.onAdLoadSuccess(ad, adInfo)
    }

    override fun onAdLoadFail(err: DaroAdLoadError) {
        listener?.onAdLoadFail(err)
    }
}
