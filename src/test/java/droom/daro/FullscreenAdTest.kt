/*
 * Checks interstitial and rewarded ads from load to show. Each test loads through TestHost,
 * records the ad's callbacks with Events and compares their order. It also checks the SDK's event
 * log for one impression line and one click line per ad. A second show of the same ad is expected
 * to fail with "Ad is not ready to be shown". A rewarded ad passes its custom data on to the
 * network's ad and accepts only a rewarded listener.
 */
package droom.daro

import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.m.interstitial.DaroMInterstitialAd
import droom.daro.mediation.rewarded.DaroMRewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullscreenAdTest {
    /** The example app's path. */
    @Test
    fun anInterstitialLoadsShowsAndReportsEachEvent() {
        val activity = TestHost.initSdk()
        val loaded = TestHost.load(DaroInterstitialAdUnit("inter-1"))
        assertEquals("AppLovin", loaded.info!!.networkName)
        val ad = loaded.ad as DaroInterstitialAd
        val events = Events()
        ad.setListener(events)
        ad.setPaidEventListenerInternal(events.paid)

        ad.show(activity)
        TestHost.idle()
        // 12300 micros is 0.0123 USD at precision code 3, and dismissal arrives within the same
        // drain of the main looper.
        assertEquals(listOf("shown", "impression: AppLovin", "paid: 12300 USD 3", "dismissed"), events.list)
    }

    @Test
    fun anInterstitialReportsClicksAndAShowThatFails() {
        val activity = TestHost.initSdk()
        val ad = TestHost.load(DaroInterstitialAdUnit("inter-2")).ad as DaroMInterstitialAd
        val events = Events()
        ad.setListener(events)
        ad.show(activity)
        // A click made after show is reported after the dismissal.
        ad.ad.performClick()
        TestHost.idle()
        // The ad has already been shown once, so this show fails.
        ad.show(activity)
        TestHost.idle()
        // No paid listener is set in this test, so no paid entry appears.
        assertEquals(
            listOf("shown", "impression: AppLovin", "dismissed", "clicked", "failed to show: Ad is not ready to be shown"),
            events.list,
        )
        assertEquals(listOf("[AdEvent] impression inter-2 (AppLovin)", "[AdEvent] click inter-2 (AppLovin)"), TestHost.eventLog())

        // destroy is passed on to the network's ad.
        ad.destroy()
        assertTrue(ad.ad.isDestroyed)
    }

    @Test
    fun aRewardedAdPassesItsCustomDataAndEarnsItsReward() {
        val activity = TestHost.initSdk()
        val loaded = TestHost.load(DaroRewardedAdUnit("rewarded-1"))
        val ad = loaded.ad as DaroMRewardedAd
        val events = Events()
        ad.setListener(events)
        ad.setPaidEventListenerInternal(events.paid)
        // This is set before show, and the network's ad is expected to record it as its last
        // custom data.
        ad.setCustomData("level-3")

        ad.show(activity)
        ad.ad.performClick()
        TestHost.idle()
        assertEquals("level-3", ad.ad.lastCustomData)
        // 15000 micros is 0.015 USD. The reward of 1 "reward" arrives before dismissal, and the
        // click made after show is recorded last.
        assertEquals(
            listOf("shown", "impression: AppLovin", "paid: 15000 USD 3", "reward: 1 reward", "dismissed", "clicked"),
            events.list,
        )
        assertEquals(listOf("[AdEvent] impression rewarded-1 (AppLovin)", "[AdEvent] click rewarded-1 (AppLovin)"), TestHost.eventLog())

        ad.show(activity)
        TestHost.idle()
        assertEquals("failed to show: Ad is not ready to be shown", events.list.last())
    }

    @Test
    fun aRewardedAdWithoutCustomDataSendsAnEmptyOneAndTakesOnlyARewardedListener() {
        val activity = TestHost.initSdk()
        val ad = TestHost.load(DaroRewardedAdUnit("rewarded-2")).ad as DaroMRewardedAd
        ad.show(activity)
        // Without setCustomData, an empty string is sent.
        assertEquals("", ad.ad.lastCustomData)
        // A listener that is not a rewarded listener is refused with a ClassCastException.
        assertThrows(ClassCastException::class.java) {
            ad.setListener(object : DaroAdListener {
                override fun onAdImpression(adInfo: droom.daro.core.model.DaroAdInfo) = Unit
                override fun onAdClicked(adInfo: droom.daro.core.model.DaroAdInfo) = Unit
            })
        }
    }
}
