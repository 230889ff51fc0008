/*
 * A loaded rewarded ad. setCustomData attaches a string to it, and DaroRewardedItem is the amount
 * and label passed to onEarnedReward.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroAdListener

abstract class DaroRewardedAd : DaroAd() {
    abstract fun show(activity: Activity)

    /**
     * Takes a DaroRewardedAdListener.
     */
    abstract fun setListener(listener: DaroAdListener)

    abstract fun setCustomData(customData: String)

    data class DaroRewardedItem(val amount: Int, val label: String)
}
