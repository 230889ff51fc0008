package droom.daro.mediation.nativead

import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd
import kotlin.jvm.functions.Function3

/**
 * Wraps a rendered view; destroying it destroys the whole underlying ad and its loader, not just
 * this view.
 */
data class NativeViewAd(private val view: MaxNativeAdView, private val nativeAd: ApplovinNativeAd) :
    DaroViewAd() {

    override fun getView(): View = view

    override fun destroy() {
        nativeAd.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        nativeAd.setListener(listener)
    }

    /**
     * Routes through the ad's internal setter so the revenue callback of the shared loader sees
     * the listener.
     */
    override fun setPaidEventListenerInternal(listener: Function3<Double, String, String, Unit>) {
        nativeAd.setPaidEventListener(listener)
    }

    override fun toString(): String = "DaroMNativeViewAd(view=$view, nativeAd=$nativeAd)"

}
