/*
 * Wraps one loaded MAX native ad and the loader that produced it, so clicks, revenue and teardown
 * reach Daro listeners. Construction installs a click listener and a revenue listener on the
 * loader. Each event goes to the fixed adListener first and then to the optional listener set
 * later. Building a view renders the ad through NativeAdViews and wraps it in NativeViewAd, which
 * sends its own listener and destroy calls back here.
 */
package droom.daro.mediation.nativead

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd
import droom.daro.mediation.maxinfo.MaxAdInfo
import droom.daro.mediation.revenue.PaidEventReporter

class ApplovinNativeAd(
    private val maxAd: MaxAd,
    private val maxLoader: MaxNativeAdLoader,
    internal val adListener: DaroAdListener
) : DaroNativeAd() {

    internal var listener: DaroAdListener? = null
    /**
     * Takes the revenue data passed by PaidEventReporter. It stays null until a paid-event
     * listener is set, so revenue that arrives earlier is reported with null.
     */
    private var paidEventListener: Function3<Int, String, Int, Unit>? = null

    init {
        maxLoader.setNativeAdListener(NativeAdClickListener(this))
        // The revenue callback is also reported as the impression event.
        maxLoader.setRevenueListener { ad ->
            adListener.onAdImpression(MaxAdInfo(ad))
            listener?.onAdImpression(MaxAdInfo(ad))

            PaidEventReporter.reportPaidEvent(ad, paidEventListener)
        }
    }

    override fun destroy() {
        // Destroys the ad first and then the loader, which both listeners from init are registered
        // on.
        maxLoader.destroy(maxAd)
        maxLoader.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun setPaidEventListenerInternal(listener: Function3<Int, String, Int, Unit>) {
        this.paidEventListener = listener
    }

    internal fun setPaidEventListener(listener: Function3<Int, String, Int, Unit>) {
        setPaidEventListenerInternal(listener)
    }

    public override fun buildViewAdWithBinder(
        context: Context,
        adBinder: DaroNativeAdBinder
    ): DaroViewAd {
        val nativeView = NativeAdViews.createNativeView(adBinder, context, maxAd, maxLoader)
        return NativeViewAd(nativeView, this)
    }
}
