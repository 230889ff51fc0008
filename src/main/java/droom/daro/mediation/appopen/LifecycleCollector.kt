/*
 * Watches the manager's lifecycle state flow and logs each state. It preloads an ad when the app
 * reaches the foreground while no load is running and no usable ad is cached.
 */
package droom.daro.mediation.appopen

import droom.daro.m.appopen.DaroAppOpenAdManager
import droom.daro.mediation.m.lifecycle.AppLifecycleState
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

// Preloads an ad when the app returns to the foreground without a valid cached ad.
internal suspend fun DaroAppOpenAdManager.collectLifecycle() {
    // Suspends for as long as the flow keeps emitting; collectLatest cancels the handler for an
    // older state once a newer state arrives.
    lifecycleObserver.stateFlow
        .onEach { Logger.log("app lifecycle state: ${it.name}") }
        .collectLatest { state ->
            if (state == AppLifecycleState.FOREGROUND
                && !loadInProgress
                && !isAdAvailable()
            ) {
                Logger.logTagged("AppOpenAdManager", "App moved to foreground and no valid ad cached, loading ad...")
                preload()
            }
        }
}
