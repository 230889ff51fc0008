/*
 * Loads an AppLovin MAX app-open ad for one Daro app-open ad unit and reports the result to the
 * caller through callbacks, not through a return value. Each load call builds a new MaxAppOpenAd,
 * copies the collected extra parameters onto it, attaches a listener and starts loading. On
 * success the loaded ad is wrapped with the unit's placement and the event-log listener; on
 * failure the MAX error is mapped to a Daro load error.
 */
package droom.daro.m.appopen

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError
import droom.daro.mediation.adapter.ExtraParameterCollector
import droom.daro.mediation.m.loader.AdUnitLoader

class DaroMAppOpenAdLoader internal constructor(
    context: Context,
    private val appOpenAdUnit: DaroAppOpenAdUnit
) : AdUnitLoader(context, appOpenAdUnit) {

    override suspend fun load(
        adLoadListener: DaroDefaultAdLoader,
        adListenerForEventLog: DaroAdListener
    ) {
        val ad = MaxAppOpenAd(adUnitId)
        // Local extra parameters are set before loadAd is called, so the request that starts below
        // carries them.
        ExtraParameterCollector.collectExtraParameters(context, adUnit).forEach { (k, v) ->
            ad.setLocalExtraParameter(k, v)
        }
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                // The same MaxAppOpenAd instance that was loaded is handed to the wrapper, along
                // with the event-log listener, so that later display events can be logged.
                adLoadListener.onAdLoadSuccess(
                    DaroMAppOpenAd(ad, appOpenAdUnit.placement, adListenerForEventLog),
                    maxAd.toDaroAdInfo()
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdHidden(ad: MaxAd) {

            }

            override fun onAdClicked(ad: MaxAd) {

            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Only load failures reach the loader, and the failed ad unit id is not passed on.
                adLoadListener.onAdLoadFail(error.toDaroLoadError())
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

            }
        })
        // Loading starts here and load returns without waiting, so success or failure arrives only
        // through the listener above.
        ad.loadAd()
    }
}
