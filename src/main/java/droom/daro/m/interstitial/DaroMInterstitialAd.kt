/*
 * Wraps a loaded MaxInterstitialAd as a DaroInterstitialAd and forwards the SDK's show, hide,
 * click and revenue callbacks to the event-log listener and an optional app listener. The init
 * block replaces whatever listener the loader had set, so load callbacks are ignored from then on.
 * A companion list shared by all instances tracks the ads on screen: an ad is added on display and
 * removed on hide or destroy. Each revenue callback is treated as an impression and also reported
 * as a paid event.
 */
package droom.daro.m.interstitial

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.mediation.revenue.PaidEventReporter

data class DaroMInterstitialAd internal constructor(
    val ad: MaxInterstitialAd,
    private val adListenerForEventLog: DaroAdListener,
) : DaroInterstitialAd() {
    init {
        ad.setListener(object : MaxAdListener {
            override fun onAdClicked(ad: MaxAd) {
                adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                interstitialListener?.onAdClicked(ad.toDaroAdInfo())
            }

            override fun onAdDisplayed(ad: MaxAd) {
                interstitialListener?.onShown(ad.toDaroAdInfo())
                // The app listener hears onShown before the ad joins the on-screen list.
                currentShowingAds.add(this@DaroMInterstitialAd)
            }

            override fun onAdHidden(ad: MaxAd) {
                interstitialListener?.onDismiss(ad.toDaroAdInfo())
                currentShowingAds.remove(this@DaroMInterstitialAd)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                interstitialListener?.onFailedToShow(
                    ad.toDaroAdInfo(),
                    DaroAdDisplayFailError(error.message)
                )
            }

            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        })
        // Revenue events go through handleAdRevenue, which is the only place impressions are
        // reported.
        ad.setRevenueListener {
            handleAdRevenue(it)
        }
    }

    /**
     * This stays null until setListener is called; callbacks that arrive before then reach only
     * the event-log listener, or nobody.
     */
    private var interstitialListener: DaroInterstitialAdListener? = null
    private var paidEventListener: ((valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit)? =
        null

    private fun handleAdRevenue(ad: MaxAd) {
        // The event-log listener is told first, then the app listener, and then the paid event
        // goes to PaidEventReporter along with whatever paid listener is set.
        adListenerForEventLog.onAdImpression(ad.toDaroAdInfo())
        interstitialListener?.onAdImpression(ad.toDaroAdInfo())
        PaidEventReporter.reportPaidEvent(ad, paidEventListener)
    }

    override fun show(activity: Activity) {
        ad.showAd(activity)
    }

    override fun destroy() {
        ad.destroy()
        // Removal uses data class equality, which compares ad and adListenerForEventLog, so it
        // removes the first entry matching both.
        currentShowingAds.remove(this)
    }

    override fun setListener(listener: DaroInterstitialAdListener) {
        interstitialListener = listener
    }

    override fun setPaidEventListenerInternal(listener: (valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit) {
        paidEventListener = listener
    }

    companion object {
        private val currentShowingAds = ArrayList<DaroMInterstitialAd>()
    }
}
