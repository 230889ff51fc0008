/*
 * Drives DaroAppOpenAdManager on an SDK started by TestHost, covering these behaviours: loading,
 * showing once, preloading after dismiss, and refusing to show with no valid ad or while one is
 * showing. It also covers passing on a network failure, and replacing an expired ad on return to
 * the foreground until destroy. loads records the loader listener's results and events records the
 * display listener's, so the tests assert on the exact order of callbacks. TestHost.idleUntil runs
 * the main looper until its condition holds.
 */
package droom.daro

import com.applovin.mediation.ads.MaxAppOpenAd
import droom.daro.TestHost.app
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroError
import droom.daro.m.appopen.DaroAppOpenAdManager
import droom.daro.m.appopen.DaroMAppOpenAd
import droom.daro.mediation.appopen.CachedAppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    /**
     * One entry per load reported to the app's loader listener, so its size counts the reported
     * loads.
     */
    private val loads = mutableListOf<String>()
    private val events = Events()
    /**
     * Both failure overloads end up here. The DaroError form carries an exception thrown by the
     * adapter.
     */
    private val loaderListener = object : DaroAppOpenAdLoaderListener {
        override fun onAdLoadSuccess(ad: DaroAppOpenAd, adInfo: DaroAdInfo) { loads += "loaded: ${adInfo.networkName}" }
        override fun onAdLoadFail(err: DaroAdLoadError) { loads += "failed: ${err.code} ${err.message}" }
        override fun onAdLoadFail(err: DaroError) { loads += "failed: ${err.errorMessage}" }
    }

    /**
     * Every manager uses the placement "launch", which the shown ad records as lastPlacement.
     */
    private fun manager(unitId: String) = DaroAppOpenAdManager.Builder(app)
        .setAdUnit(DaroAppOpenAdUnit(unitId, "launch"))
        .setAppOpenAdLoaderListener(loaderListener)
        .setAppOpenAdListener(events)
        .build()

    /**
     * Reaches the MaxAppOpenAd under the cached ad, and throws if nothing is cached.
     */
    private fun DaroAppOpenAdManager.shownAd() = (currentAd!!.ad as DaroMAppOpenAd).ad

    @Test
    fun aBuilderWithoutAUnitThrows() {
        // The unit is required, so build throws when setAdUnit was never called.
        assertThrows(IllegalArgumentException::class.java) { DaroAppOpenAdManager.Builder(app).build() }
    }

    @Test
    fun anAppOpenAdLoadsShowsOnceAndPreloadsTheNext() {
        val activity = TestHost.initSdk()
        val manager = manager("open-1")
        manager.loadAd()
        TestHost.idleUntil { manager.isAdAvailable() }
        assertEquals(listOf("loaded: AppLovin"), loads)
        val first = manager.currentAd!!.ad
        // Set after the load. The paid event later shows as 9000 micros, USD and precision code 3,
        // which means exact.
        first.setPaidEventListenerInternal(events.paid)
        assertEquals("AppLovin", first.adInfo.networkName)

        assertTrue(manager.showIfAvailable(activity))
        assertEquals("launch", manager.shownAd().lastPlacement)
        // Four events follow: shown, impression, paid and dismissed. The dismiss also clears
        // isShowingAd.
        TestHost.idleUntil { events.list.size == 4 }
        assertEquals(listOf("shown", "impression: AppLovin", "paid: 9000 USD 3", "dismissed"), events.list)
        assertFalse(manager.isShowingAd)

        // The shown ad was dropped and the next one preloads.
        TestHost.idleUntil { manager.isAdAvailable() }
        assertNotSame(first, manager.currentAd!!.ad)
        // A new ad is cached, yet loads still holds one entry, so the preload after a dismiss is
        // not reported to the loader listener.
        assertEquals(listOf("loaded: AppLovin"), loads)
    }

    @Test
    fun showingFailsWhileAnAdShowsAndWithoutAValidAd() {
        val activity = TestHost.initSdk()
        val manager = manager("open-2")
        // Nothing is loaded yet, so this show fails with "No ad available".
        assertFalse(manager.showIfAvailable(activity))

        manager.loadAd()
        TestHost.idleUntil { manager.isAdAvailable() }
        // Forcing the flag makes the show fail with "Ad is already showing" even though the cached
        // ad is valid.
        manager.isShowingAd = true
        assertFalse(manager.showIfAvailable(activity))
        manager.isShowingAd = false

        // An ad loaded four hours ago counts as expired: isAdAvailable turns false and show again
        // reports "No ad available".
        manager.currentAd = manager.currentAd!!.copy(loadTimeMillis = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4))
        assertFalse(manager.isAdAvailable())
        assertFalse(manager.showIfAvailable(activity))
        assertEquals(
            listOf("failed to show: No ad available", "failed to show: Ad is already showing", "failed to show: No ad available"),
            events.list,
        )
    }

    @Test
    fun aNetworksFailureReachesTheLoaderListener() {
        TestHost.initSdk()
        // A blank unit id fails the load with code -2, which arrives through the DaroAdLoadError
        // overload.
        manager("").loadAd()
        TestHost.idleUntil { loads.isNotEmpty() }
        assertEquals(listOf("failed: -2 Ad unit id is blank"), loads)
    }

    @Test
    fun comingToTheForegroundWithoutAValidAdPreloadsUntilDestroyed() {
        TestHost.initSdk()
        val manager = manager("open-3")
        // In the foreground with no ad and no load running, the manager preloads one by itself.
        TestHost.idleUntil { manager.isAdAvailable() }
        manager.loadAd()
        // The automatic preload was not reported, so this explicit load is the one that fills
        // loads.
        TestHost.idleUntil { loads.isNotEmpty() }
        val valid = manager.currentAd!!
        TestHost.background()
        TestHost.foreground()
        // A still-valid ad survives a background and foreground round trip untouched.
        assertSame(valid, manager.currentAd)

        // A load time of 0 makes the copy long expired.
        val expired = valid.copy(loadTimeMillis = 0)
        manager.currentAd = expired
        TestHost.background()
        TestHost.foreground()
        TestHost.idleUntil { manager.isAdAvailable() }
        assertNotSame(expired.ad, manager.currentAd!!.ad)
        // Coming back to the foreground replaced the expired ad with a fresh load and destroyed
        // the old one.
        assertTrue((expired.ad as DaroMAppOpenAd).ad.isDestroyed)

        val last: MaxAppOpenAd = manager.shownAd()
        // A load still pending at destroy is dropped with the manager.
        manager.loadAd()
        // destroy clears currentAd and destroys the cached ad, while the load started just before
        // is still pending.
        manager.destroy()
        assertNull(manager.currentAd)
        assertTrue(last.isDestroyed)
        TestHost.background()
        TestHost.foreground()
        // Gives the dropped load time to finish, so that a late result would land before the
        // looper is idled.
        Thread.sleep(100)
        TestHost.idle()
        assertNull(manager.currentAd)
        // Only the one explicit load ever reached the loader listener.
        assertEquals(listOf("loaded: AppLovin"), loads)
    }
}
