/*
 * Copies the refresh seconds configured for the view's ad unit key into the view, or 0 when no
 * handle is found.
 */
package droom.daro.mediation.refresh

import droom.daro.mediation.core.config.AdHandle
import droom.daro.view.DaroAdView

internal class RefreshIntervalUpdater(private val view: DaroAdView) {
    operator fun invoke() {
        view.refreshSeconds = AdHandle.lookup(view.adUnit.key)?.refreshSeconds
            ?: 0
    }
}
