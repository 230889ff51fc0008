/*
 * Filters the preloader's status through a StatusFilterFlow and gives each emitted value to an
 * AdStatusCollector for the view. Run suspends while collection lasts.
 */
package droom.daro.mediation.refresh

import droom.daro.view.AdStatusCollector
import droom.daro.view.DaroAdView
import droom.daro.view.DaroViewAdPreLoader
import droom.daro.view.StatusFilterFlow

internal class StatusCollector(
    private val loader: DaroViewAdPreLoader,
    private val view: DaroAdView,
) {
    suspend fun run() {
        val flow = StatusFilterFlow(loader.status)
        flow.collect(AdStatusCollector(view))
    }
}
