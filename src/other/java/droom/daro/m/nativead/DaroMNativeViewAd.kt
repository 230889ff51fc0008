/*
 * Pairs the rendered view with its DaroMNativeAd and forwards destroy, the ad listener and the
 * paid-event listener to it, keeping no state of its own.
 */
package droom.daro.m.nativead

import android.view.View

import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd

internal data class DaroMNativeViewAd(
    override val view: View,
    val nativeAd: DaroMNativeAd,
) : DaroViewAd() {
    override fun destroy() {
        return nativeAd.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        nativeAd.setListener(listener)
    }

    override fun setPaidEventListenerInternal(listener: (Int, String, Int) -> Unit) {
        nativeAd.setPaidEventListener(listener)
    }
}
