package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroAppOpenAdListener

abstract class DaroAppOpenAd : DaroAd() {
    /**
     * The info of the load that gave this ad.
     */
    var adInfo: DaroAdInfo = DaroAdInfo.EMPTY
        /**
         * Only this module sets it. The app open loader copies the load's info here before the
         * listener sees the ad.
         */
        internal set

    abstract fun show(activity: Activity)

    abstract fun show()

    abstract fun setListener(listener: DaroAppOpenAdListener)
}
