/*
 * Pairs a rendered MaxNativeAdView with the ApplovinNativeAd it came from. Destroy and listener
 * calls are delegated to that ad, so both share one lifecycle.
 */
package droom.daro.mediation.nativead

import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd

data class NativeViewAd(override val view: MaxNativeAdView, private val nativeAd: ApplovinNativeAd) :
    DaroViewAd() {

    /**
     * Destroys the underlying ad and its loader but does not detach the view.
     */
    override fun destroy() {
        nativeAd.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        nativeAd.setListener(listener)
    }

    override fun setPaidEventListenerInternal(listener: Function3<Int, String, Int, Unit>) {
        nativeAd.setPaidEventListener(listener)
    }

    /**
     * Replaces the data class toString, reporting the DaroMNativeViewAd name instead.
     */
    override fun toString(): String = "DaroMNativeViewAd(view=$view, nativeAd=$nativeAd)"

}
