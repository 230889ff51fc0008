/*
 * Wraps a loaded AppLovin MAX banner view as a Daro view ad and forwards its click and impression
 * events. The init block installs the view's listeners once, while the caller's listener and
 * paid-event callback are stored later by setters and read at event time, so events that fire
 * before they are set reach only the event-log listener. Each revenue callback counts as an
 * impression: it is reported to both listeners and to the paid-event reporter at once if the view
 * is attached to a window, otherwise when the view next attaches.
 */
package droom.daro.m.banner

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.mediation.revenue.PaidEventReporter

data class DaroMBannerAd internal constructor(
    override val view: MaxAdView,
    private val adListenerForEventLog: DaroAdListener,
) : DaroViewAd() {

    /**
     * Optional caller listener, and it may be null when events fire.
     */
    private var listener: DaroAdListener? = null
    private var paidEventListener: ((valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit)? =
        null

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun setPaidEventListenerInternal(listener: (valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit) {
        paidEventListener = listener
    }

    init {
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {

            }

            override fun onAdCollapsed(ad: MaxAd) {

            }

            override fun onAdLoaded(ad: MaxAd) {
            }

            override fun onAdDisplayed(ad: MaxAd) {

            }

            override fun onAdHidden(ad: MaxAd) {

            }

            // Clicks go first to the event-log listener and then, if one is set, to the caller's
            // listener, each receiving its own mapped info object.
            override fun onAdClicked(ad: MaxAd) {
                adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                listener?.onAdClicked(ad.toDaroAdInfo())
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

            }

        })
        // Impressions are driven by MAX revenue callbacks, not by onAdDisplayed, which does
        // nothing here.
        view.setRevenueListener {
            notifyImpression(this, it)
        }
    }

    override fun destroy() {
        view.destroy()
    }

    companion object {
        private fun notifyImpression(bannerAd: DaroMBannerAd, ad: MaxAd) {
            bannerAd.run {
                // When the banner is already on screen, the impression and paid event are reported
                // immediately.
                if (view.isAttachedToWindow) {
                    adListenerForEventLog.onAdImpression(ad.toDaroAdInfo())
                    listener?.onAdImpression(ad.toDaroAdInfo())
                    PaidEventReporter.reportPaidEvent(ad, paidEventListener)
                } else {
                    // When the banner is not attached, reporting waits for attachment, and nothing
                    // is reported if the view never attaches. Each revenue callback received while
                    // detached adds its own one-shot listener.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // The listener removes itself before reporting, so later detach and
                            // reattach cycles do not report the same impression again.
                            view.removeOnAttachStateChangeListener(this)
                            adListenerForEventLog.onAdImpression(ad.toDaroAdInfo())
                            listener?.onAdImpression(ad.toDaroAdInfo())
                            PaidEventReporter.reportPaidEvent(ad, paidEventListener)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // ignore
                        }
                    })
                }
            }
        }
    }
}
