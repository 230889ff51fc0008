package droom.daro.m.plugin

import droom.daro.core.model.DaroAd
import droom.daro.view.DaroAdView

/**
 * Attaches a plugin's paid-event listener; it gets the ad, the revenue in currency units and the
 * currency code.
 */
interface DaroPaidEventBinder {
    fun bind(ad: DaroAd, listener: (DaroAd, Double, String) -> Unit)

    /**
     * A DaroAdView keeps the listener, so ads it loads later report to it as well.
     */
    fun bind(view: DaroAdView, listener: (DaroAd, Double, String) -> Unit)
}
