/*
 * Failure handler for preloads on a legacy load error: it only logs the message and notifies no
 * listener.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAdLoadError
import droom.daro.mediation.logging.Logger

internal object PreloadErrorCallback : Function1<DaroAdLoadError, Unit> {
    override fun invoke(error: DaroAdLoadError) {
        Logger.logTagged("AppOpenAdManager", "app open ad preload failed: ${error.message}")
    }
}
