/*
 * Delegates to a DaroDefaultAdLoader, but load suspends and calls loadWithAdapter directly,
 * without waiting for the core SDK. On success the load's info is stamped onto the ad. Failures
 * are split: a network failure arrives as DaroAdLoadError, and an exception thrown by the adapter
 * becomes a DaroError.
 */
package droom.daro.loader

import android.app.Application
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroError
import kotlinx.coroutines.CancellationException

/**
 * Loads one app open ad through the registered adapter; call [load] once the core SDK is ready.
 */
class DaroAppOpenAdLoader(
    private val application: Application,
    private val adUnit: DaroAppOpenAdUnit,
) {
    private var listener: DaroAppOpenAdLoaderListener? = null

    fun setListener(listener: DaroAppOpenAdLoaderListener) {
        this.listener = listener
    }

    suspend fun load() {
        val loader = DaroDefaultAdLoader(application, adUnit)
        loader.setListener(object : DaroAdLoadListener<DaroAd> {
            override fun onAdLoadSuccess(ad: DaroAd, adInfo: DaroAdInfo) {
                // The unit is an app open unit, so the adapter's buildAppOpenAdLoader produced the
                // result, and it is cast to DaroAppOpenAd.
                val appOpenAd = ad as DaroAppOpenAd
                appOpenAd.adInfo = adInfo
                listener?.onAdLoadSuccess(appOpenAd, adInfo)
            }

            override fun onAdLoadFail(err: DaroAdLoadError) {
                listener?.onAdLoadFail(err)
            }
        })
        try {
            loader.loadWithAdapter()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // For example, an IllegalStateException with the message "x" is reported as
            // "IllegalStateException(x)". A null message shows as "(null)".
            listener?.onAdLoadFail(DaroError("${e.javaClass.simpleName}(${e.message})"))
        }
    }
}
