/*
 * Wraps a loaded MaxAppOpenAd so the app can show it, destroy it and receive lifecycle callbacks
 * through a DaroAppOpenAdListener. The init block registers the ad's event listener and revenue
 * listener once. Each MaxAd event is turned into DaroAdInfo for the app listener, and clicks and
 * impressions also go to the event-log listener. The app listener, custom data and paid-event
 * listener are plain mutable fields read at callback or show time, so whatever is set before
 * show() is what that display uses.
 */
package droom.daro.m.appopen

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import droom.daro.mediation.revenue.PaidEventReporter
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.m.mapper.toDaroAdInfo

data class DaroMAppOpenAd(
    val ad: MaxAppOpenAd,
    private val placement: String,
    private val adListenerForEventLog: DaroAdListener
) :
    DaroAppOpenAd() {

    companion object {
        /**
         * Shared by every instance: an ad is added when displayed and removed when hidden or
         * destroyed; because this is a data class, remove() drops the first entry equal by ad,
         * placement and listener.
         */
        private val currentShowingAds = ArrayList<DaroMAppOpenAd>()
    }

    private var appOpenAdListener: DaroAppOpenAdListener? = null
    /**
     * Stays null until setCustomData is called, and is passed to showAd unchanged.
     */
    private var customData: String? = null
    private var paidEventListener: ((Int, String, Int) -> Unit)? = null

    init {
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {
                appOpenAdListener?.onShown(ad.toDaroAdInfo())
                currentShowingAds.add(this@DaroMAppOpenAd)
            }

            override fun onAdHidden(ad: MaxAd) {
                appOpenAdListener?.onDismiss(ad.toDaroAdInfo())
                currentShowingAds.remove(this@DaroMAppOpenAd)
            }

            override fun onAdClicked(ad: MaxAd) {
                adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                appOpenAdListener?.onAdClicked(ad.toDaroAdInfo())
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                appOpenAdListener?.onFailedToShow(ad.toDaroAdInfo(), DaroAdDisplayFailError(error.message))
            }
        })
        // The revenue callback also reports the impression
        ad.setRevenueListener {
            adListenerForEventLog.onAdImpression(it.toDaroAdInfo())
            appOpenAdListener?.onAdImpression(it.toDaroAdInfo())
            // Runs after both impression callbacks; a null paidEventListener is handed over as is.
            PaidEventReporter.reportPaidEvent(it, paidEventListener)
        }
    }

    @Deprecated(
        message = "Use show() method in DaroMAppOpenAd. Activity parameter is no longer required.",
        replaceWith = ReplaceWith("show()"),
        level = DeprecationLevel.ERROR
    )
    override fun show(activity: Activity) {
        show()
    }

    override fun show() {
        ad.showAd(placement, customData)
    }

    override fun destroy() {
        ad.destroy()
        // Covers a destroy without a prior onAdHidden; removing an entry that is not in the list
        // does nothing.
        currentShowingAds.remove(this)
    }

    override fun setListener(listener: DaroAppOpenAdListener) {
        appOpenAdListener = listener
    }

    fun setCustomData(customData: String) {
        this.customData = customData
    }

    override fun setPaidEventListenerInternal(listener: (Int, String, Int) -> Unit) {
        paidEventListener = listener
    }
}
