/*
 * Failure handler for preloads on a DaroError: it only logs the message and notifies no listener.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroError
import droom.daro.mediation.logging.Logger

internal object PreloadDaroErrorCallback : Function1<DaroError, Unit> {
    override fun invoke(error: DaroError) {
        Logger.logTagged("AppOpenAdManager", "app open ad preload failed: ${error.errorMessage}")
    }
}
