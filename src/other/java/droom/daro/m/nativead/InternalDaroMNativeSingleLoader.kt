/*
 * Loads one native ad through a new MaxNativeAdLoader on each load call and reports the result
 * through callbacks. load returns once the request is started, not when it completes. On success,
 * the loader is handed to a new DaroMNativeAd, which owns it and destroys it. On failure, the MAX
 * error is mapped to a DaroAdLoadError.
 */
package droom.daro.m.nativead

import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroNativeAd
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError

class InternalDaroMNativeSingleLoader(
    context: Context,
    adUnit: DaroNativeAdUnit,
) : InternalSingleAdLoader<DaroNativeAd>(context, adUnit) {

    override suspend fun load(
        adLoadListener: DaroAdLoadListener<DaroNativeAd>,
        adListenerForEventLog: DaroAdListener
    ) {
        val loader = MaxNativeAdLoader(
            mediationAdUnitId,
            context
        )
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // The SDK-provided view is ignored because rendering happens later through the
                // binder. Constructing DaroMNativeAd replaces this listener on the same loader.
                adLoadListener.onAdLoadSuccess(DaroMNativeAd(ad, loader, adListenerForEventLog), ad.toDaroAdInfo())
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                adLoadListener.onAdLoadFail(error.toDaroLoadError())
            }
        })
        loader.loadAd()
    }
}
