/*
 * Wraps a loaded MaxRewardedAd and forwards its display, click, reward and display-failure
 * callbacks to a DaroRewardedAdListener set after construction. The Max listener and revenue
 * listener are attached in init and read the caller's listener and paid-event callback only when
 * they fire, so those setters work any time before showing. Revenue events are reported as
 * impressions to both the event-log listener and the caller's listener, then handed to the
 * paid-event handler. A companion list shared by all instances tracks ads from display until hide
 * or destroy.
 */
package droom.daro.m.rewarded

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.a.util.DaroMPaidEventHandlerUtil
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroRewardedAd
import droom.daro.m.mapper.toDaroAdInfo

/**
 * Being a data class, equals and hashCode use only ad and adListenerForEventLog, so removing from
 * the shared list matches any instance equal on those two.
 */
data class DaroMRewardedAd(val ad: MaxRewardedAd, private val adListenerForEventLog: DaroAdListener) : DaroRewardedAd() {
    fun show(activity: Activity) {
        // The placement argument is empty, and custom data left unset is sent as an empty string.
        ad.showAd("", customData?:"", activity)
    }

    companion object {
        /**
         * Holds ads currently on screen; entries are added on display and removed on hide or
         * destroy.
         */
        private val currentShowingAds = mutableListOf<DaroMRewardedAd>()
    }

    private var customData: String? = null

    private var listener: DaroRewardedAdListener? = null

    override fun setListener(listener: DaroRewardedAdListener) {
        this.listener = listener
    }

    private var paidEventListener: ((Int, String, Int) -> Unit)? = null

    fun setPaidEventListenerInternal(listener: (Int, String, Int) -> Unit) {
        paidEventListener = listener
    }

    init {
        this.ad.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {
                listener?.onShown(ad.toDaroAdInfo())
                currentShowingAds.add(this@DaroMRewardedAd)
            }

            override fun onAdHidden(ad: MaxAd) {
                listener?.onDismiss(ad.toDaroAdInfo())
                currentShowingAds.remove(this@DaroMRewardedAd)
            }

            override fun onAdClicked(ad: MaxAd) {
                adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                listener?.onAdClicked(ad.toDaroAdInfo())
            }

            // A wrapper is only built after a successful load, so load failures are reported by
            // the loader and nothing is forwarded here.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                listener?.onFailedToShow(adInfo = ad.toDaroAdInfo(), error = DaroAdDisplayFailError(error.message))
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                listener?.onEarnedReward(adInfo = ad.toDaroAdInfo(), item = DaroRewardedItem(reward.amount, reward.label))
            }
        })
        // The revenue callback is reported as an impression to both listeners
        this.ad.setRevenueListener {
            adListenerForEventLog.onAdImpression(it.toDaroAdInfo())
            listener?.onAdImpression(it.toDaroAdInfo())
            DaroMPaidEventHandlerUtil.handlePaidEvent(it, paidEventListener)
        }
    }

    fun setCustomData(customData: String) {
        this.customData = customData
    }

    /**
     * Returns whatever ad.destroy() returns and drops this instance from the showing list even if
     * onAdHidden never fired.
     */
    fun destroy() = ad.destroy().also {
        currentShowingAds.remove(this)
    }

    /**
     * Leaves out listeners and custom data, listing only the two constructor properties.
     */
    override fun toString(): String {
        return "DaroMRewardedAd(" +
                "ad=$ad, " +
                "adListenerForEventLog=$adListenerForEventLog" +
                ")"
    }
}
