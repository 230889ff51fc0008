/*
 * A loaded interstitial: attach its listeners, then show it over an activity.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroInterstitialAdListener

abstract class DaroInterstitialAd : DaroAd() {
    abstract fun show(activity: Activity)

    abstract fun setListener(listener: DaroInterstitialAdListener)
}
