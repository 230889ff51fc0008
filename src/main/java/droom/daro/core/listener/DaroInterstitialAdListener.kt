/*
 * Display events of an interstitial ad, on top of impressions and clicks, which the example prints
 * and finishes on.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo

interface DaroInterstitialAdListener : DaroAdListener {
    fun onShown(adInfo: DaroAdInfo)

    fun onDismiss(adInfo: DaroAdInfo)

    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError)
}
