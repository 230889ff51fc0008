/*
 * Starts a background preload in the manager's scope unless a valid ad is already cached. Any
 * earlier load job is cancelled first.
 */
package droom.daro.mediation.appopen

import droom.daro.m.appopen.DaroAppOpenAdManager
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun DaroAppOpenAdManager.preloadGuard() {
    // Holding the mutex makes the availability check and the job swap one step against concurrent
    // calls of this function.
    mutex.withLock {
        if (isAdAvailable()) {
            Logger.logTagged("AppOpenAdManager", "Preload skipped: valid ad already cached")
            return
        }
        loadJob?.cancel()
        loadJob = scope.launch {
            loadAdInternal(PreloadSuccessCallback, PreloadErrorCallback, PreloadDaroErrorCallback)
        }
    }
}
