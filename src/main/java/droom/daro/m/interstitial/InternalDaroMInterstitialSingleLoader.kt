/*
 * Loads one MaxInterstitialAd for a Daro interstitial ad unit and reports either a wrapped
 * DaroMInterstitialAd or a mapped load error to the given DaroDefaultAdLoader. Extra parameters
 * are set before the request starts.
 */
package droom.daro.m.interstitial

import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.adapter.ExtraParameterCollector
import droom.daro.mediation.m.loader.AdUnitLoader

internal class InternalDaroMInterstitialSingleLoader(
    context: Context,
    adUnit: DaroInterstitialAdUnit,
): AdUnitLoader(context, adUnit) {

    override suspend fun load(
        adLoadListener: DaroDefaultAdLoader,
        adListenerForEventLog: DaroAdListener
    ) {
        val ad = MaxInterstitialAd(adUnitId, context)
        ExtraParameterCollector.collectExtraParameters(context, adUnit)
            .forEach { param -> ad.setLocalExtraParameter(param.key, param.value) }
        // This listener only serves the load. On success, the DaroMInterstitialAd built here sets
        // its own listener in init, replacing this one, so display, hide and click callbacks go to
        // the wrapper afterwards.
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                adLoadListener.onAdLoadSuccess(DaroMInterstitialAd(ad, adListenerForEventLog), maxAd.toDaroAdInfo())
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                adLoadListener.onAdLoadFail(error.toDaroLoadError())
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })

        // loadAd is called last, after the parameters and listener are in place.
        ad.loadAd()
    }

}
