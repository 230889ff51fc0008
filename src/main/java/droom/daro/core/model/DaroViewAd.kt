package droom.daro.core.model

import android.view.View
import droom.daro.core.listener.DaroAdListener

/**
 * An ad shown as a view that the app adds to its layout.
 */
abstract class DaroViewAd : DaroAd() {
    /**
     * DaroAdView removes the previous ad's view before it adds this one.
     */
    abstract val view: View

    abstract fun setListener(listener: DaroAdListener)
}
