package droom.daro.m.appopen

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroError
import droom.daro.mediation.m.appopen.AdDisplayListener
import droom.daro.mediation.appopen.AdLoadErrorForwarder
import droom.daro.mediation.appopen.AdLoadSuccessForwarder
import droom.daro.mediation.appopen.CachedAppOpenAd
import droom.daro.mediation.appopen.DaroErrorForwarder
import droom.daro.mediation.appopen.collectLifecycle
import droom.daro.mediation.appopen.loadAd
import droom.daro.mediation.appopen.preloadGuard
import droom.daro.mediation.m.lifecycle.AppLifecycleObserver
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Loads, caches and shows app open ads.
 */
class DaroAppOpenAdManager private constructor(
    val application: Application,
    internal val adUnit: DaroAppOpenAdUnit
) {

    // --- Coroutines state ---
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Main dispatcher runs all launched work on one thread; the mutex guards steps that suspend
     * between reading and writing shared state.
     */
    internal val mutex: Mutex = Mutex()
    internal var currentAd: CachedAppOpenAd? = null
    internal var loadJob: Job? = null

    /**
     * Check if an ad is being shown.
     */
    var isShowingAd: Boolean = false
        internal set
    internal var loadInProgress: Boolean = false

    /**
     * Always true, so preloading of the next ad is never turned off.
     */
    internal val preloadEnabled: Boolean = true

    internal val lifecycleObserver = AppLifecycleObserver()
    internal var loaderListener: DaroAppOpenAdLoaderListener? = null
    internal var adListener: DaroAppOpenAdListener? = null

    /**
     * The observer is registered on the process lifecycle, so it outlives any activity; destroy
     * must remove it or this manager stays reachable.
     */
    init {
        // Initialize lifecycle observer in constructor
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // Launch the lifecycle collector
        scope.launch { collectLifecycle() }
    }

    internal fun preload() {
        Logger.logTagged(TAG, "Auto preloading next ad...")
        scope.launch { preloadGuard() }
    }

    internal fun loadAdInternal(
        onSuccess: (DaroAppOpenAd, DaroAdInfo) -> Unit,
        onFailure: (DaroAdLoadError) -> Unit,
        onDaroFailure: (DaroError) -> Unit
    ) {
        scope.launch {
            loadAd(onDaroFailure, onSuccess, onFailure)
        }
    }

    /**
     * Set the app open ad loader listener.
     */
    fun setAppOpenAdLoaderListener(listener: DaroAppOpenAdLoaderListener) {
        this.loaderListener = listener
    }

    /**
     * Set the app open ad listener.
     */
    fun setAppOpenAdListener(listener: DaroAppOpenAdListener) {
        this.adListener = listener
    }

    /**
     * Starts loading an app open ad in the background.
     */
    fun loadAd() {
        // The flag is set synchronously before the coroutine starts, so callers see a load as in
        // progress right after this returns; the load's success or failure clears it.
        loadInProgress = true
        val onSuccess = AdLoadSuccessForwarder(this)
        val onLegacyFailure = AdLoadErrorForwarder(this)
        val onDaroFailure = DaroErrorForwarder(this)

        this.scope.launch {
            loadAd(onDaroFailure, onSuccess, onLegacyFailure)
        }
    }

    /**
     * Destroy the manager and clean up resources.
     */
    fun destroy() {
        // Cancelling the scope stops the lifecycle collector and any load or preload launched on it.
        scope.cancel()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        loadJob?.cancel()
        loadJob = null
        currentAd?.ad?.destroy()
        currentAd = null
    }

    /**
     * Whether there is a cached, non-expired ad available.
     */
    fun isAdAvailable(): Boolean {
        val item = currentAd ?: return false
        return !CachedAppOpenAd.isExpired(item)
    }

    /**
     * Immediately shows a pre-loaded cached ad if available.
     */
    fun showIfAvailable(activity: Activity): Boolean {
        // A second show request while one is on screen is rejected and reported through the
        // listener rather than ignored.
        if (isShowingAd) {
            adListener?.onFailedToShow(
                currentAd?.ad?.adInfo ?: DaroAdInfo.EMPTY,
                DaroAdDisplayFailError("Ad is already showing")
            )
            return false
        }

        val cached = currentAd
        // An expired ad counts as unavailable, matching isAdAvailable, so the listener gets a
        // failure instead of a stale ad being shown.
        if (cached == null || CachedAppOpenAd.isExpired(cached)) {
            adListener?.onFailedToShow(
                cached?.ad?.adInfo ?: DaroAdInfo.EMPTY,
                DaroAdDisplayFailError("No ad available")
            )
            return false
        }

        val ad = cached.ad
        // The display listener is attached before show so no display callback from this ad can be
        // missed.
        ad.setListener(AdDisplayListener(this, ad))
        ad.show(activity)
        return true
    }

    /**
     * Builder class for DaroAppOpenAdManager.
     */
    class Builder(private val application: Application) {
        private var adUnit: DaroAppOpenAdUnit? = null
        private var loaderListener: DaroAppOpenAdLoaderListener? = null
        private var adListener: DaroAppOpenAdListener? = null

        fun setAdUnit(adUnit: DaroAppOpenAdUnit) = apply { this.adUnit = adUnit }
        fun setAppOpenAdLoaderListener(listener: DaroAppOpenAdLoaderListener) = apply { this.loaderListener = listener }
        fun setAppOpenAdListener(listener: DaroAppOpenAdListener) = apply { this.adListener = listener }

        fun build(): DaroAppOpenAdManager {
            // The ad unit is the only required value; listeners may be left unset and stay null.
            val adUnit = this.adUnit ?: throw IllegalArgumentException("AdUnit is required")

            val manager = DaroAppOpenAdManager(application, adUnit)
            // Listeners are applied after construction, so an early callback from the
            // init-launched collector may see them still null.
            loaderListener?.let { manager.setAppOpenAdLoaderListener(it) }
            adListener?.let { manager.setAppOpenAdListener(it) }

            return manager
        }
    }

    companion object {
        const val TAG = "AppOpenAdManager"
        /**
         * Four hours, in hours rather than milliseconds.
         */
        const val DEFAULT_EXPIRATION_HOURS = 4L
    }
}
