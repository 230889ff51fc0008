/*
 * Checks the paid-event side of the SDK: whether plugins are accepted, and how
 * ReflectivePaidEventBinder hands revenue to an outside callback. It also checks how
 * PaidEventReporter turns a network's revenue into micros and a precision code. Plugin
 * registration depends on the key that Daro.init derives from the manifest's APP_KEY into
 * PaidEventBinderProvider.key. Identifiers that do not decrypt under that key are refused with
 * null.
 */
package droom.daro

import android.util.Base64
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.nativeAds.MaxNativeAd
import droom.daro.TestHost.app
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.m.Daro
import droom.daro.m.plugin.DaroPlugin
import droom.daro.mediation.paidevent.PaidEventBinderProvider
import droom.daro.mediation.paidevent.PaidEventCrypto
import droom.daro.mediation.paidevent.ReflectivePaidEventBinder
import droom.daro.mediation.revenue.PaidEventReporter
import droom.daro.view.DaroAdView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class PluginTest {
    private fun plugin(id: String) = object : DaroPlugin {
        override val identifier = id
    }

    /**
     * The Random is seeded, so calls with the same size give the same bytes, encoded as Base64
     * without line breaks.
     */
    private fun base64(bytes: Int) = Base64.encodeToString(Random(7).nextBytes(bytes), Base64.NO_WRAP)

    @Test
    fun aPluginIsRefusedWithoutAKeyAndWhenItsIdentifierDoesNotDecrypt() {
        // The key is cleared first because it lives on an object that an earlier init may already
        // have set.
        PaidEventBinderProvider.key = null
        TestHost.setMetaData(emptyMap())
        Daro.init(app, TestHost.config)
        assertNull(PaidEventBinderProvider.key)
        // With no key, registration returns null.
        assertNull(Daro.registerPlugin(plugin(base64(40))))

        TestHost.setMetaData(mapOf("APP_KEY" to "plugin-key"))
        Daro.init(app, TestHost.config)
        assertArrayEquals(PaidEventCrypto.deriveKey("plugin-key"), PaidEventBinderProvider.key)
        // Random bytes, text that is not Base64 and a short 8-byte value are each refused.
        assertNull(Daro.registerPlugin(plugin(base64(40))))
        assertNull(Daro.registerPlugin(plugin("not base64 %%")))
        assertNull(Daro.registerPlugin(plugin(base64(8))))

        // Without APP_KEY the key is left as it was.
        TestHost.setMetaData(emptyMap())
        Daro.init(app, TestHost.config)
        assertArrayEquals(PaidEventCrypto.deriveKey("plugin-key"), PaidEventBinderProvider.key)
    }

    @Test
    fun theBinderGivesAFullscreenAdsRevenueInCurrencyUnits() {
        val activity = TestHost.initSdk()
        val ad = TestHost.load(DaroInterstitialAdUnit("inter-p")).ad as DaroInterstitialAd
        val paid = mutableListOf<Triple<DaroAd, Double, String>>()
        // The binder reports currency units, so the 12300 micros from FullscreenAdTest arrive as
        // 0.0123.
        ReflectivePaidEventBinder.bind(ad) { paidAd, revenue, currency -> paid += Triple(paidAd, revenue, currency) }
        ad.show(activity)
        TestHost.idle()
        assertEquals(listOf(Triple<DaroAd, Double, String>(ad, 0.0123, "USD")), paid)
    }

    @Test
    fun aDaroAdViewShowsItsBannerAndTheBinderFindsItsListener() {
        val activity = TestHost.initSdk()
        val view = DaroAdView(activity, DaroBannerAdUnit("banner-p", DaroBannerSize.Banner))
        val paid = mutableListOf<Pair<Double, String>>()
        ReflectivePaidEventBinder.bind(view) { _, revenue, currency -> paid += revenue to currency }
        view.loadAd()
        // Waits until the banner has been added to the DaroAdView as its one child.
        TestHost.idleUntil { view.childCount == 1 }
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        // Revenue is reported only once the view is attached: 500 micros arrive as 0.0005 USD.
        assertEquals(listOf(0.0005 to "USD"), paid)
    }

    @Test
    fun theReporterRoundsMicrosHalfUpAndCodesThePrecision() {
        val reported = mutableListOf<String>()
        // Each precision maps to a code: estimated gives 1, publisher_defined gives 2, exact gives
        // 3 and unknown gives 0.
        for (precision in listOf("estimated", "publisher_defined", "exact", "unknown")) {
            // 0.0000125 USD is 12.5 micros, which is rounded half up to 13.
            PaidEventReporter.reportPaidEvent(fakeAd(0.0000125, precision)) { micros, currency, code ->
                reported += "$micros $currency $code"
            }
        }
        // 12.4 micros rounds down to 12.
        PaidEventReporter.reportPaidEvent(fakeAd(0.0000124, "exact")) { micros, _, _ -> reported += "$micros" }
        // A null callback is accepted, and nothing is recorded.
        PaidEventReporter.reportPaidEvent(fakeAd(1.0, "exact"), null)
        assertEquals(listOf("13 USD 1", "13 USD 2", "13 USD 3", "13 USD 0", "12"), reported)
    }

    /**
     * This is a MaxAd with fixed values from network AppLovin, with the revenue and precision
     * chosen per call.
     */
    private fun fakeAd(revenue: Double, precision: String) = object : MaxAd {
        override fun getFormat() = MaxAdFormat.BANNER
        override fun getNetworkName() = "AppLovin"
        override fun getRequestLatencyMillis() = 0L
        override fun getRevenue() = revenue
        override fun getRevenuePrecision() = precision
        override fun getNativeAd(): MaxNativeAd? = null
        override fun getAdUnitId() = "unit"
    }
}
