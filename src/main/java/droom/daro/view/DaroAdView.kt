package droom.daro.view

import android.content.Context
import android.widget.FrameLayout
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.logging.Logger

/**
 * A banner view: [loadAd] loads the unit's ad and shows its view in place of the one before.
 */
class DaroAdView(context: Context, val adUnit: DaroBannerAdUnit) : FrameLayout(context) {
    private var ad: DaroViewAd? = null
    private var paidEventListener: ((DaroAd, Double, String) -> Unit)? = null

    /**
     * Each call makes a new loader. A load that finishes later replaces whatever ad is showing at
     * that time.
     */
    fun loadAd() {
        val loader = DaroDefaultAdLoader(context, adUnit)
        loader.setListener(object : DaroAdLoadListener<DaroAd> {
            override fun onAdLoadSuccess(ad: DaroAd, adInfo: DaroAdInfo) {
                show(ad as DaroViewAd)
            }

            override fun onAdLoadFail(err: DaroAdLoadError) {
                Logger.logTagged("AdView", "${adUnit.key} load failed: ${err.message}")
            }
        })
        loader.load()
    }

    private fun show(newAd: DaroViewAd) {
        // The previous ad is destroyed and its view removed before the new one goes in, so the
        // view holds one ad at a time.
        ad?.destroy()
        removeAllViews()
        ad = newAd
        // A listener that was set before this ad arrived is applied here.
        paidEventListener?.let { newAd.setPaidEventListener(it) }
        addView(newAd.view)
    }

    /**
     * Found and called by the plugin's paid-event binder; the shown ad's revenue reaches it.
     */
    private fun setPaidEventListener(listener: (DaroAd, Double, String) -> Unit) {
        paidEventListener = listener
        // Also applied to the ad already showing, if there is one.
        ad?.setPaidEventListener(listener)
    }
}
