/*
 * Schedules one RefreshTask on a new Timer after the given seconds, replacing any earlier
 * schedule. An interval of 0, or a call to cancel, clears both the timer and the pending task.
 */
package droom.daro.mediation.refresh

import droom.daro.mediation.logging.Logger
import droom.daro.view.DaroAdView
import droom.daro.view.RefreshTask
import java.util.Timer
import java.util.TimerTask

internal class RefreshTimer(
    private val view: DaroAdView,
    private val requestRefresh: LoadAdAction,
) {
    private var timer: Timer? = null
    private var pendingTask: TimerTask? = null

    operator fun invoke(intervalSec: Int) {
        // Zero disables auto refresh and cancels any timer already scheduled.
        if (intervalSec == 0) {
            cancel()
            Logger.logPlaced("AdView", view.tag, "Auto refresh disabled (refreshSeconds = 0)")
            return
        }

        // Cancelling the old Timer drops its scheduled task, so only the newest interval fires.
        timer?.cancel()

        val task = RefreshTask(this)
        // Seconds become milliseconds as a Long, so 30 becomes 30000. A negative interval makes
        // schedule throw.
        val newTimer = Timer().also { it.schedule(task, intervalSec * 1000L) }

        pendingTask = task
        timer = newTimer
    }

    fun cancel() {
        timer?.cancel()
        pendingTask?.cancel()

        timer = null
        pendingTask = null
    }
}
