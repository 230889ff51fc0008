/*
 * Forwards the show callbacks of a loaded rewarded ad to its owning DaroMRewardedAd's listeners.
 * It also updates the shared activeAds list, adding on display and removing on hide. A null user
 * listener means those user callbacks are skipped.
 */
package droom.daro.mediation.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroRewardedAd
import droom.daro.mediation.maxinfo.MaxAdInfo

// Forwards click, display, hide, display-failed and reward callbacks of a loaded rewarded ad
// to the DARO listeners. Load callbacks are handled by `LoadRewardedAdListener`.
class RewardedListenerAdapter(
    private val owner: DaroMRewardedAd,
) : MaxRewardedAdListener {

    override fun onAdClicked(ad: MaxAd) {
        // Clicks also reach the event-log listener; the other callbacks reach only the user
        // listener.
        owner.adListenerForEventLog.onAdClicked(MaxAdInfo(ad))
        owner.rewardedListener?.onAdClicked(MaxAdInfo(ad))
    }

    override fun onAdDisplayed(ad: MaxAd) {
        owner.rewardedListener?.onShown(MaxAdInfo(ad))
        // Added after onShown. A second display without a hide adds a second entry, and each hide
        // removes only one.
        DaroMRewardedAd.activeAds.add(owner)
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.rewardedListener?.onDismiss(MaxAdInfo(ad))
        DaroMRewardedAd.activeAds.remove(owner)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Only the error message is forwarded; the MaxError itself is not passed on.
        owner.rewardedListener?.onFailedToShow(MaxAdInfo(ad), DaroAdDisplayFailError(error.message))
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // Copies the reward's amount and label into a DaroRewardedItem.
        owner.rewardedListener?.onEarnedReward(
            MaxAdInfo(ad),
            DaroRewardedAd.DaroRewardedItem(
                reward.amount,
                reward.label,
            ),
        )
    }

    // Load callbacks are handled by `LoadRewardedAdListener`.
    override fun onAdLoaded(ad: MaxAd) = Unit
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = Unit
}
