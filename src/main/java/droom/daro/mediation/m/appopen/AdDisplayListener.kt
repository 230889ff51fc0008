package droom.daro.mediation.m.appopen

import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.m.appopen.DaroAppOpenAdManager

/**
 * Follows one shown ad for its manager: while it shows the manager reports isShowingAd; once
 * dismissed the ad is dropped and the next one preloads. Every event reaches the app's listener.
 */
internal class AdDisplayListener(
    private val manager: DaroAppOpenAdManager,
    private val ad: DaroAppOpenAd,
) : DaroAppOpenAdListener {
    override fun onShown(adInfo: DaroAdInfo) {
        // Set before the app hears onShown, so showIfAvailable refuses a second show while this
        // one is up.
        manager.isShowingAd = true
        manager.adListener?.onShown(adInfo)
    }

    override fun onDismiss(adInfo: DaroAdInfo) {
        manager.isShowingAd = false
        // This is an identity check. It clears only if this ad is still the current one, so an ad
        // loaded meanwhile is kept.
        if (manager.currentAd?.ad === ad) manager.currentAd = null
        manager.adListener?.onDismiss(adInfo)
        // Preloads after the app's onDismiss, and only when preloading is enabled.
        if (manager.preloadEnabled) manager.preload()
    }

    override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) {
        manager.adListener?.onFailedToShow(adInfo, error)
    }

    override fun onAdImpression(adInfo: DaroAdInfo) {
        manager.adListener?.onAdImpression(adInfo)
    }

    override fun onAdClicked(adInfo: DaroAdInfo) {
        manager.adListener?.onAdClicked(adInfo)
    }
}
