/*
 * Provides the Android side of each test and the recorders the tests read. startApp writes the
 * manifest meta-data, runs the androidx startup provider and starts one activity, which later
 * calls reuse. initSdk then calls Daro.init and drains the main looper until AppLovin shows the
 * config's mute. load drives DaroDefaultAdLoader until Loaded holds an ad or an error. The first
 * activity is kept in first so background and foreground can move it, and Events turns every
 * callback and paid event into a string list in arrival order.
 */
package droom.daro

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
import com.applovin.sdk.AppLovinSdk
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroRewardedAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.m.Daro
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Android's part of a test run (the app's manifest keys, the startup provider, a started activity)
 * and recorders of what the SDK reports.
 */
object TestHost {
    /**
     * Manifest meta-data giving the app key and each network's ids, so every adapter has what it
     * needs to start.
     */
    val keys = mapOf(
        "APP_KEY" to "test-app-key",
        "APPLOVIN_KEY" to "test-applovin-key",
        "APS_APP_ID" to "test-aps-app",
        "MINTERGRAL_APP_ID" to "test-mb-id",
        "MINTERGRAL_APP_KEY" to "test-mb-key",
    )
    /**
     * The tests read debug mode, mute and user id u1 back through AppLovin and Amazon.
     */
    val config: SDKConfig = SDKConfig.Builder().setDebugMode(true).setAppMuted(true).setUserId("u1")
        .setTestDeviceAdvertisingIds(listOf("t1")).build()
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The process's first activity: the one the process lifecycle follows. */
    private var first: ActivityController<Activity>? = null

    fun setMetaData(values: Map<String, String>) {
        // Replaces the whole meta-data bundle, so any key not in values is gone.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { values.forEach { (k, v) -> putString(k, v) } }
    }

    fun startProvider() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "droom.daro.m.androidx-startup")
    }

    /** App start once per process, as Android does it; the keys are set for this test's app. */
    fun startApp(metaData: Map<String, String> = keys): Activity {
        setMetaData(metaData)
        // Only the first call runs the provider and builds the activity; later calls reuse it and
        // change only the meta-data.
        val controller = first ?: run {
            startProvider()
            Robolectric.buildActivity(Activity::class.java).setup().also { first = it }
        }
        return controller.get()
    }

    /** Starts the app and the SDK, and waits until AppLovin has been set up. */
    fun initSdk(): Activity {
        val activity = startApp()
        Daro.init(app, config)
        // config mutes the app, so AppLovin's mute flag turning true shows that its settings have
        // been applied.
        idleUntil { AppLovinSdk.getInstance(app).settings.isMuted }
        return activity
    }

    fun background() {
        // startApp must have run first.
        first!!.pause().stop()
        // Advances the main looper's clock by one second so that delayed work posted on stop gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun foreground() {
        first!!.restart().resume()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleUntil(condition: () -> Boolean) {
        // At most 2000 rounds of drain, check and a 5 ms sleep, about 10 s of sleeping, before the
        // test fails. The sleep lets work on other threads progress.
        repeat(2000) {
            idle()
            if (condition()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /** What the SDK's own event log recorded in this test. */
    fun eventLog(): List<String> =
        ShadowLog.getLogsForTag("DARO SDK").map { it.msg }.filter { it.startsWith("[AdEvent]") }

    /** Loads [unit] through the app's loader and waits for the answer. */
    fun load(unit: DaroDefaultAdUnit): Loaded {
        val loaded = Loaded()
        DaroDefaultAdLoader(app, unit).apply { setListener(loaded) }.load()
        // Returns the listener as it stands, and a test reads ad and info, or error, from it.
        idleUntil { loaded.ad != null || loaded.error != null }
        return loaded
    }
}

/**
 * Holds the loader's answer; every field stays null until a callback sets it.
 */
class Loaded : DaroAdLoadListener<DaroAd> {
    var ad: DaroAd? = null
    var info: DaroAdInfo? = null
    var error: DaroAdLoadError? = null

    override fun onAdLoadSuccess(ad: DaroAd, adInfo: DaroAdInfo) {
        this.ad = ad
        info = adInfo
    }

    override fun onAdLoadFail(err: DaroAdLoadError) {
        error = err
    }
}

/** Records every event of an ad, in order. */
class Events : DaroInterstitialAdListener, DaroRewardedAdListener, DaroAppOpenAdListener, DaroAdListener {
    val list = mutableListOf<String>()
    /**
     * Paid events arrive as micros, currency and precision code, for example "paid: 500 USD 3".
     */
    val paid: (Int, String, Int) -> Unit = { micros, currency, precision -> list += "paid: $micros $currency $precision" }

    override fun onShown(adInfo: DaroAdInfo) { list += "shown" }
    override fun onDismiss(adInfo: DaroAdInfo) { list += "dismissed" }
    override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { list += "failed to show: ${error.message}" }
    override fun onEarnedReward(adInfo: DaroAdInfo, rewardedItem: DaroRewardedAd.DaroRewardedItem) {
        list += "reward: ${rewardedItem.amount} ${rewardedItem.label}"
    }
    override fun onAdImpression(adInfo: DaroAdInfo) { list += "impression: ${adInfo.networkName}" }
    override fun onAdClicked(adInfo: DaroAdInfo) { list += "clicked" }
}
