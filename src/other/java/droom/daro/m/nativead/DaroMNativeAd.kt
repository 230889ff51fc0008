/*
 * Wraps one loaded MAX native ad together with the loader that produced it and exposes it as a
 * DaroNativeAd. On construction it installs a click listener and a revenue listener on that
 * loader. Each one reports first to the event-log listener and then to the optional caller
 * listener set through setListener. Revenue also feeds the paid-event callback.
 * buildViewAdWithBinder renders the ad and wraps the view with this object, so destroying the view
 * ad releases both the ad and its loader.
 */
package droom.daro.m.nativead

import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

import droom.daro.a.util.DaroMPaidEventHandlerUtil
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd
import droom.daro.m.mapper.toDaroAdInfo

class DaroMNativeAd(
    private val ad: MaxAd,
    private val maxAdLoader: MaxNativeAdLoader,
    private val adListenerForEventLog: DaroAdListener
) : DaroNativeAd() {

    private var listener: DaroAdListener? = null

    private var paidEventListener: ((Int, String, Int) -> Unit)? = null

    init {
        // This replaces the listener set during loading, and only clicks are overridden, so load
        // callbacks from this loader are no longer handled after construction.
        maxAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdClicked(ad: MaxAd) {
                adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                listener?.onAdClicked(ad.toDaroAdInfo())
            }
        })
        // Revenue callbacks are reported as impressions and forwarded as paid events.
        maxAdLoader.setRevenueListener {
            adListenerForEventLog.onAdImpression(it.toDaroAdInfo())
            listener?.onAdImpression(it.toDaroAdInfo())
            // The paid-event listener is passed as it stands, which is null until a paid listener
            // has been set.
            DaroMPaidEventHandlerUtil.handlePaidEvent(it, paidEventListener)
        }
    }

    override fun destroy() {
        // The ad is released before the loader itself, because the loader was created for this
        // single ad and is not reused.
        maxAdLoader.destroy(ad)
        maxAdLoader.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun setPaidEventListenerInternal(listener: (Int, String, Int) -> Unit) {
        paidEventListener = listener
    }

    /**
     * This is the internal entry DaroMNativeViewAd uses to forward a paid-event listener to this
     * ad.
     */
    internal fun setPaidEventListener(listener: (Int, String, Int) -> Unit) {
        setPaidEventListenerInternal(listener)
    }

    override fun buildViewAdWithBinder(
        context: Context,
        adBinder: DaroNativeAdBinder
    ): DaroViewAd {
        // The with block brings the renderer's DaroNativeAdBinder extension into scope; the
        // resulting view ad keeps this object for destroy and listener calls.
        return with(DaroMNativeAdRenderer) {
            DaroMNativeViewAd(
                adBinder.renderApplovinNativeAd(
                    context,
                    ad,
                    maxAdLoader
                ),
                this@DaroMNativeAd
            )
        }
    }
}
