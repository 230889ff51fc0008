/*
 * Checks the banner path end to end under Robolectric at xhdpi. TestHost starts the SDK and loads
 * a unit through the default loader. The test then attaches the returned view to a real layout and
 * reads back its layout params, its recorded events and the SDK's event log. Impression and paid
 * events are expected only once the view is attached, and only once across a detach and re-attach.
 * Amazon's bid is expected as a local extra on the network view only when the unit has a slot and
 * AmazonManager is enabled.
 */
package droom.daro

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.amazon.device.ads.DTBAdResponse
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.model.DaroBannerSize
import droom.daro.m.banner.DaroMBannerAd
import droom.daro.m.interstitial.DaroMInterstitialAd
import droom.daro.mediation.adapter.AmazonManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At xhdpi one dp is two pixels, so a 320x50 banner is expected as 640x100 and a 300x250 MREC as
 * 600x500.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class BannerAdTest {
    @Test
    fun aBannerTakesItsSizeAndReportsOneImpressionOnceAttachedThenClicks() {
        val activity = TestHost.initSdk()
        val loaded = TestHost.load(DaroBannerAdUnit("banner-1", DaroBannerSize.Banner))
        assertEquals("AppLovin", loaded.info!!.networkName)
        val ad = loaded.ad as DaroMBannerAd
        // Auto refresh is expected to be off as soon as the banner has loaded.
        assertTrue(ad.view.isAutoRefreshStopped)
        val events = Events()
        ad.setListener(events)
        ad.setPaidEventListenerInternal(events.paid)

        // The banner has paid, but it is not on screen yet.
        TestHost.idle()
        // Nothing is reported before the view is attached, even after the main looper has been
        // drained.
        assertEquals(emptyList<String>(), events.list)

        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        frame.addView(ad.view)
        with(ad.view.layoutParams as FrameLayout.LayoutParams) {
            assertEquals(640, width)
            assertEquals(100, height)
            assertEquals(Gravity.CENTER, gravity)
        }
        // Detaching and attaching again must not report a second impression or paid event; the
        // list below holds each of them once.
        frame.removeView(ad.view)
        frame.addView(ad.view)
        ad.view.performClick()
        // 500 micros is 0.0005 USD, and the last number is the precision code, 3 for exact, as
        // PluginTest's reporter test shows.
        assertEquals(listOf("impression: AppLovin", "paid: 500 USD 3", "clicked"), events.list)
        assertEquals(listOf("[AdEvent] impression banner-1 (AppLovin)", "[AdEvent] click banner-1 (AppLovin)"), TestHost.eventLog())
    }

    @Test
    fun anMrecOutsideAFrameLayoutGetsPlainLayoutParams() {
        val activity = TestHost.initSdk()
        val ad = TestHost.load(DaroBannerAdUnit("mrec-1", DaroBannerSize.MREC)).ad as DaroMBannerAd
        val events = Events()
        ad.setPaidEventListenerInternal(events.paid)
        val column = LinearLayout(activity)
        activity.setContentView(column)
        column.addView(ad.view)
        // A parent other than FrameLayout gets plain ViewGroup.LayoutParams, which carry no
        // gravity.
        assertSame(ViewGroup.LayoutParams::class.java, ad.view.layoutParams.javaClass)
        assertEquals(600, ad.view.layoutParams.width)
        assertEquals(500, ad.view.layoutParams.height)
        // Only the paid listener is set here, so the paid event on attach is the only entry.
        assertEquals(listOf("paid: 800 USD 3"), events.list)
    }

    @Test
    fun aFailedLoadCarriesTheNetworksCodeAndMessage() {
        TestHost.initSdk()
        // The id is a single space, which counts as blank, and the error carries no network name.
        val loaded = TestHost.load(DaroBannerAdUnit(" ", DaroBannerSize.Banner))
        val error = loaded.error!!
        assertEquals(-2, error.code)
        assertEquals("Ad unit id is blank", error.message)
        assertNull(error.networkName)
        assertTrue(error.latency >= 0)
    }

    @Test
    fun amazonsBidGoesWithUnitsThatHaveASlot() {
        TestHost.initSdk()
        val banner = TestHost.load(DaroBannerAdUnit("banner-2", DaroBannerSize.Banner, "slot-b")).ad as DaroMBannerAd
        val bid = banner.view.getLocalExtraParameter("amazon_ad_response") as DTBAdResponse
        assertEquals(listOf(320 to 50), bid.sizes.map { it.width to it.height })
        assertEquals("slot-b", bid.slotUUID)

        val interstitial = TestHost.load(DaroInterstitialAdUnit("inter-2", "slot-i")).ad as DaroMInterstitialAd
        val interstitialBid = interstitial.ad.getLocalExtraParameter("amazon_ad_response") as DTBAdResponse
        assertEquals(listOf(320 to 480), interstitialBid.sizes.map { it.width to it.height })

        val noSlot = TestHost.load(DaroBannerAdUnit("banner-3", DaroBannerSize.Banner)).ad as DaroMBannerAd
        // Without a slot, no local extra is set at all.
        assertEquals(emptyMap<String, Any>(), noSlot.view.localExtraParameters)

        // With Amazon disabled, the slot is ignored and no bid is attached.
        AmazonManager.enabled = false
        val beforeAmazon = TestHost.load(DaroBannerAdUnit("banner-4", DaroBannerSize.Banner, "slot-b")).ad as DaroMBannerAd
        assertEquals(emptyMap<String, Any>(), beforeAmazon.view.localExtraParameters)
    }
}
