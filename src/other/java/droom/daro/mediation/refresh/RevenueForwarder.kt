/*
 * Passes paid-event revenue values to the view's revenue listener and does nothing when no
 * listener is set.
 */
package droom.daro.mediation.refresh

import droom.daro.view.DaroAdView

internal class RevenueForwarder(private val view: DaroAdView) {
    operator fun invoke(valueMicros: Int, currencyCode: String, precisionType: Int) {
        view.revenueListener?.invoke(valueMicros, currencyCode, precisionType)
    }
}
