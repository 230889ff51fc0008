/*
 * Waits the view's impression delay, then checks whether the current ad was impressed and calls
 * the view's failure handler if not.
 */
package droom.daro.mediation.refresh

import droom.daro.mediation.logging.Logger
import droom.daro.view.DaroAdView
import kotlinx.coroutines.delay

internal class ImpressionValidator(private val view: DaroAdView) {
    suspend fun run() {
        Logger.logPlaced("ImpressionChecker", view.tag, "Starting impression validation")
        // If the coroutine is cancelled during this delay, the job is not cleared and no check
        // runs.
        delay(view.impressionDelay)
        view.impressionJob = null

        if (!view.isCurrentAdImpressed()) {
            Logger.logPlaced("ImpressionChecker", view.tag, "Impression validation failed")
            view.onImpressionFailed()
        } else {
            Logger.logPlaced("ImpressionChecker", view.tag, "Impression validated successfully")
        }
    }
}
