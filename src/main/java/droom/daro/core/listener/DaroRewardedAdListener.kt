/*
 * Display events of a rewarded ad, plus onEarnedReward. That callback carries a DaroRewardedItem,
 * which holds the reward's amount and label. DaroRewardedAd.setListener takes it as a
 * DaroAdListener.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroRewardedAd

interface DaroRewardedAdListener : DaroAdListener {
    fun onShown(adInfo: DaroAdInfo)

    fun onDismiss(adInfo: DaroAdInfo)

    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError)

    fun onEarnedReward(adInfo: DaroAdInfo, rewardedItem: DaroRewardedAd.DaroRewardedItem)
}
