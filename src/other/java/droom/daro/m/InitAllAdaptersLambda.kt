/*
 * Initializes each network SDK in the adapter's list concurrently in the given scope, then
 * ApplovinManager, and logs one analytics event summarizing all outcomes.
 */
package droom.daro.m

import android.app.Application
import droom.daro.SDKConfig
import droom.daro.mediation.adapter.ApplovinManager
import droom.daro.mediation.adapter.InitFailed
import droom.daro.mediation.adapter.InitSkipped
import droom.daro.mediation.m.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class InitAllAdaptersLambda(
    private val adapter: DaroAdapterImpl,
    private val application: Application,
    private val config: SDKConfig,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val results = adapter.adNetworksSdk
            .map { network ->
                scope.async { adapter.initSafely(network, application, config) }
            }
            .awaitAll()
            .toMutableList()

        // ApplovinManager starts only after every network in adNetworksSdk has finished, never in
        // parallel with them.
        results.add(adapter.initSafely(ApplovinManager, application, config))

        val failures = results.filterIsInstance<InitFailed>()
        val skipped = results.filterIsInstance<InitSkipped>()

        // Skipped results are not failures; their reasons become the event detail, or null when
        // nothing was skipped.
        if (failures.isEmpty()) {
            Analytics.logEvent(
                "client_sdk_init_succeeded",
                "mediation",
                if (skipped.isNotEmpty()) skipped.joinToString(", ") { it.reason } else null
            )
        } else {
            // A single InitFailed makes the whole run a failed event, listing only the failure
            // messages.
            Analytics.logEvent(
                "client_sdk_init_failed",
                "mediation",
                failures.joinToString(", ") { it.message }
            )
        }
    }
}
