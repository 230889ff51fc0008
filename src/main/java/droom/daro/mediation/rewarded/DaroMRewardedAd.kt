/*
 * Wraps a loaded MaxRewardedAd as a DaroRewardedAd and forwards its callbacks to the DARO
 * listeners. The init block registers both MAX listeners: RewardedListenerAdapter for show
 * callbacks and a revenue listener that reports impressions and paid events. Show callbacks reach
 * the user listener only after setListener has been called. The companion's activeAds list is
 * shared with the adapter, which adds and removes entries as the ad is displayed and hidden.
 */
package droom.daro.mediation.rewarded

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroRewardedAd
import droom.daro.mediation.maxinfo.MaxAdInfo
import droom.daro.mediation.revenue.PaidEventReporter

class DaroMRewardedAd(
    internal val ad: MaxRewardedAd,
    internal val adListenerForEventLog: DaroAdListener,
) : DaroRewardedAd() {

    internal var rewardedListener: DaroRewardedAdListener? = null
    private var rewardedPaidEventListener: Function3<Int, String, Int, Unit>? = null
    private var customData: String? = null

    init {
        // Replacing the MAX listener here means LoadRewardedAdListener gets no further callbacks
        // once this wrapper exists.
        ad.setListener(RewardedListenerAdapter(this))
        // Each revenue callback counts as one impression. The lambda's `ad` is the MaxAd, which
        // shadows the property.
        ad.setRevenueListener { ad ->
            notifyImpression(this, ad)
        }
    }

    /**
     * Passes an empty placement and, when no custom data has been set, an empty custom-data
     * string.
     */
    override fun show(activity: Activity) = ad.showAd("", customData ?: "", activity)

    override fun setListener(listener: DaroAdListener) {
        // Unchecked cast: any listener that is not a DaroRewardedAdListener throws
        // ClassCastException.
        this.rewardedListener = listener as DaroRewardedAdListener
    }

    override fun setPaidEventListenerInternal(listener: Function3<Int, String, Int, Unit>) {
        this.rewardedPaidEventListener = listener
    }

    override fun setCustomData(customData: String) {
        this.customData = customData
    }

    override fun destroy() {
        ad.destroy()
        // Removal uses equals, so it drops the first entry with the same ad and event-log
        // listener.
        activeAds.remove(this)
    }

    companion object {
        /**
         * Rewarded ads currently being shown; added when displayed and removed when hidden or destroyed.
         */
        internal val activeAds: MutableList<DaroMRewardedAd> = ArrayList()

        /**
         * The order is event log, then user listener, then reporter; a null paid-event listener is
         * passed through to the reporter unchanged.
         */
        private fun notifyImpression(self: DaroMRewardedAd, maxAd: MaxAd) {
            self.adListenerForEventLog.onAdImpression(MaxAdInfo(maxAd))
            self.rewardedListener?.onAdImpression(MaxAdInfo(maxAd))
            PaidEventReporter.reportPaidEvent(maxAd, self.rewardedPaidEventListener)
        }
    }

    /**
     * Hashes the same two fields that equals compares, so wrappers that are equal also share a
     * hash; rewardedListener and customData are ignored.
     */
    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + adListenerForEventLog.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaroMRewardedAd) return false

        if (ad != other.ad) return false
        if (adListenerForEventLog != other.adListenerForEventLog) return false

        return true
    }

    override fun toString(): String {
        return "DaroMRewardedAd(ad=$ad, adListenerForEventLog=$adListenerForEventLog)"
    }
}
