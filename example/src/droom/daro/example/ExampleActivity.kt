/*
 * Starts the SDK in onCreate, then loads one interstitial. Each attempt builds a new loader, and a
 * failed attempt is posted again on the main looper. show attaches the ad's listeners before it
 * shows the ad. Three outcomes end the activity: the last load fails, the show fails, or the ad is
 * dismissed. The runner waits for that finish.
 */
package droom.daro.example

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.m.Daro

/**
 * What an app does: start the SDK, load an interstitial, show it and print each callback. The ad
 * networks start in the background, so a load that fails is tried again a second later, a few times.
 */
class ExampleActivity : Activity() {
    /**
     * Three tries in all, meaning the first load and two retries.
     */
    private var attemptsLeft = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init comes first. The loader only asks the adapter once DaroCoreSDK reports ready, so
        // the load can start right away.
        Daro.init(application, SDKConfig.Builder().setDebugMode(true).build())
        load()
    }

    private fun load() {
        // Each attempt gets a new loader for the unit example-interstitial.
        val loader = DaroDefaultAdLoader(this, DaroInterstitialAdUnit("example-interstitial"))
        loader.setListener(object : DaroAdLoadListener<DaroAd> {
            override fun onAdLoadSuccess(ad: DaroAd, adInfo: DaroAdInfo) {
                println("load success: ${adInfo.networkName} in ${adInfo.latency} ms")
                // The unit is an interstitial unit, so the loaded ad is cast to
                // DaroInterstitialAd.
                show(ad as DaroInterstitialAd)
            }

            override fun onAdLoadFail(err: DaroAdLoadError) {
                println("load failed: ${err.code} ${err.message}")
                // This is a prefix decrement, so the count goes 3 to 2, then to 1, with a retry
                // each time, and the third failure reaches 0 and finishes. A retry posts load one
                // second later on the main thread.
                if (--attemptsLeft > 0) Handler(Looper.getMainLooper()).postDelayed(::load, 1_000) else finish()
            }
        })
        loader.load()
    }

    private fun show(ad: DaroInterstitialAd) {
        // This is the raw form, so revenue comes in micros. For example, 9000 micros is 0.009 in
        // currency units.
        ad.setPaidEventListenerInternal { valueMicros, currencyCode, precisionType ->
            println("paid event: $valueMicros micros $currencyCode, precision $precisionType")
        }
        ad.setListener(object : DaroInterstitialAdListener {
            override fun onShown(adInfo: DaroAdInfo) = println("shown: ${adInfo.networkName}")

            override fun onAdImpression(adInfo: DaroAdInfo) = println("impression: ${adInfo.networkName}")

            override fun onAdClicked(adInfo: DaroAdInfo) = println("clicked")

            override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) {
                println("failed to show: ${error.message}")
                // Finishing the activity is what ends the runner's wait loop.
                finish()
            }

            override fun onDismiss(adInfo: DaroAdInfo) {
                println("dismissed")
                // The ad is destroyed after it is dismissed and before the activity finishes.
                ad.destroy()
                finish()
            }
        })
        // Both listeners are already set, so every display event from this show reaches them.
        ad.show(this)
    }
}
