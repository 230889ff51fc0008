/*
 * Loads one rewarded ad through AppLovin MAX for a Daro rewarded ad unit and reports the outcome
 * to a load listener. load() obtains a MaxRewardedAd for the inherited mediation unit id, copies
 * local extra parameters from ApplovinMediationHelper onto it, attaches a listener that handles
 * only load success and failure, and then starts loading. On success the ad is wrapped in
 * DaroMRewardedAd, whose constructor installs its own listener for display-time events.
 */
package droom.daro.m.rewarded

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroRewardedAd
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError
import droom.daro.m.network.ApplovinMediationHelper

internal class InternalDaroMRewardedSingleLoader(context: Context, adUnit: DaroRewardedAdUnit) : InternalSingleAdLoader<DaroRewardedAd>(context, adUnit) {
    override suspend fun load(adLoadListener: DaroAdLoadListener<in DaroRewardedAd>, adListenerForEventLog: DaroAdListener) {
        val ad = MaxRewardedAd.getInstance(mediationAdUnitId, context)
        // Applied before loadAd below, so the parameters are in place for this load.
        ApplovinMediationHelper.getLocalExtraParameters(context, adUnit).forEach {
            ad.setLocalExtraParameter(it.key, it.value)
        }
        // Display-phase callbacks are no-ops here because DaroMRewardedAd replaces this listener
        // once the ad loads.
        ad.setListener(object: MaxRewardedAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                // The outer MaxRewardedAd is wrapped, not the MaxAd argument, which only supplies
                // the reported info.
                adLoadListener.onAdLoadSuccess(ad = DaroMRewardedAd(ad, adListenerForEventLog), info = maxAd.toDaroAdInfo())
            }

            override fun onAdClicked(ad: MaxAd) { }

            override fun onAdDisplayed(ad: MaxAd) { }

            override fun onAdHidden(ad: MaxAd) { }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // The adUnitId argument is ignored; only the MaxError is mapped to a Daro load
                // error.
                adLoadListener.onAdLoadFail(error = error.toDaroLoadError())
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            }
        })
        // load returns right after starting the request; success or failure arrives later through
        // the listener above.
        ad.loadAd()
    }
}
