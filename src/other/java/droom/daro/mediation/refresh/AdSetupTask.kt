/*
 * Once the core SDK is ready, sets the view's refresh interval from its ad unit's configuration.
 */
package droom.daro.mediation.refresh

import droom.daro.DaroCoreSDK
import droom.daro.view.DaroAdView

internal class AdSetupTask(private val view: DaroAdView) {
    suspend fun run() {
        DaroCoreSDK.awaitReady { RefreshIntervalUpdater(view)() }
    }
}
