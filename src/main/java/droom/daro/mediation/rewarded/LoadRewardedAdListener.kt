/*
 * Receives only the load result of a MaxRewardedAd. On success it wraps the ad in a new
 * DaroMRewardedAd, whose init replaces this listener, and hands it with its ad info to the load
 * listener. On failure it maps the MaxError to a DARO load error; all show callbacks are ignored.
 */
package droom.daro.mediation.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.mediation.maxinfo.MaxAdInfo
import droom.daro.m.mapper.toDaroLoadError

class LoadRewardedAdListener(
    private val loadListener: DaroAdLoadListener<DaroAd>,
    private val maxAd: MaxRewardedAd,
    private val adListener: DaroAdListener,
) : MaxRewardedAdListener {
    // Only `onAdLoaded`/`onAdLoadFailed` are handled here; the rest are no-ops. Once loaded,
    // `DaroMRewardedAd` replaces this listener with its own.
    override fun onAdLoaded(ad: MaxAd) {
        // Wraps the MaxRewardedAd held here; the MaxAd argument only supplies the ad info.
        loadListener.onAdLoadSuccess(DaroMRewardedAd(maxAd, adListener), MaxAdInfo(ad))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loadListener.onAdLoadFail(error.toDaroLoadError())
    }
    override fun onAdDisplayed(ad: MaxAd) = Unit
    override fun onAdHidden(ad: MaxAd) = Unit
    override fun onAdClicked(ad: MaxAd) = Unit
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) = Unit
}
