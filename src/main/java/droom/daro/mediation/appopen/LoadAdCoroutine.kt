/*
 * Starts one app-open ad load once the core SDK is ready. A listener adapter routes the loader's
 * events to three handlers: success caches the ad, legacy errors are logged and passed on, and
 * DaroErrors go straight to their callback.
 */
package droom.daro.mediation.appopen

import droom.daro.DaroCoreSDK
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroError
import droom.daro.loader.DaroAppOpenAdLoader
import droom.daro.m.appopen.DaroAppOpenAdManager
import droom.daro.mediation.logging.Logger

internal suspend fun DaroAppOpenAdManager.loadAd(
    onDaroFailure: (DaroError) -> Unit,
    onSuccess: (DaroAppOpenAd, DaroAdInfo) -> Unit,
    onLegacyFailure: (DaroAdLoadError) -> Unit
) {
    Logger.logTagged("AppOpenAdManager", "Loading app open ad...")
    DaroCoreSDK.awaitReady {
        val loader = DaroAppOpenAdLoader(application, adUnit)
        val onSuccessHandler: (DaroAppOpenAd, DaroAdInfo) -> Unit = { ad, adInfo ->
            currentAd?.ad?.destroy()
            currentAd = CachedAppOpenAd(ad, System.currentTimeMillis())
            Logger.logTagged("AppOpenAdManager", "App open ad loaded and cached")
            onSuccess(ad, adInfo)
        }
        val onErrorHandler: (DaroAdLoadError) -> Unit = { error ->
            Logger.logTagged("AppOpenAdManager", "App open ad load failed: ${error.message}")
            onLegacyFailure(error)
        }
        loader.setListener(LoadListenerAdapter(onSuccessHandler, onErrorHandler, onDaroFailure))
        loader.load()
    }
}
