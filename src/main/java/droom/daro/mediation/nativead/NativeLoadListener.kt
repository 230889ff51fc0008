/*
 * Receives the outcome of one MAX native load and reports it to the DaroDefaultAdLoader. On
 * success it wraps the ad, the same MAX loader and the listener into an ApplovinNativeAd, whose
 * constructor installs its own listeners on that loader. On failure it destroys the loader and
 * maps the MAX error to a Daro load error.
 */
package droom.daro.mediation.nativead

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.maxinfo.MaxAdInfo
import droom.daro.m.mapper.toDaroLoadError

internal class NativeLoadListener(
    private val defaultLoader: DaroDefaultAdLoader,
    private val maxLoader: MaxNativeAdLoader,
    private val listener: DaroAdListener
) : MaxNativeAdListener() {

    /**
     * The nativeAdView argument is ignored. Views are built later in buildViewAdWithBinder.
     */
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        defaultLoader.onAdLoadSuccess(ApplovinNativeAd(ad, maxLoader, listener), MaxAdInfo(ad))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        maxLoader.destroy()
        defaultLoader.onAdLoadFail(error.toDaroLoadError())
    }
}
