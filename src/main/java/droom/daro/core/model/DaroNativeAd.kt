package droom.daro.core.model

import android.content.Context
import droom.daro.core.listener.DaroAdListener

abstract class DaroNativeAd : DaroAd() {
    /**
     * Takes impression and click only, since a native ad has no show or dismiss of its own.
     */
    abstract fun setListener(listener: DaroAdListener)

    /**
     * Renders the ad into the binder's view and returns the view ad to add to the layout.
     */
    abstract fun buildViewAdWithBinder(context: Context, adBinder: DaroNativeAdBinder): DaroViewAd
}
