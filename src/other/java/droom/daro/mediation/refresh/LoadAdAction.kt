/*
 * Wraps the view's loadAd so a refresh can start a new load.
 */
package droom.daro.mediation.refresh

import droom.daro.view.DaroAdView

internal class LoadAdAction(private val view: DaroAdView) {
    operator fun invoke() {
        view.loadAd()
    }
}
