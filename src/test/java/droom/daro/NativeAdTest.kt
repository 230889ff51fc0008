/*
 * Checks native ads rendered into the app's own layout. The test builds a LinearLayout with views
 * under generated ids and passes it, with those ids, to buildViewAdWithBinder through
 * DaroNativeAdBinder. It then reads back the network's MaxNativeAdView. The layout is expected to
 * move out of its old parent into the SDK's native_ad_container, and the title, body and call to
 * action are filled per unit id. SDK dummy views are bound for any role the binder leaves out, and
 * clicks, impressions and revenue are read through Events and the SDK's event log.
 */
package droom.daro

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.m.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    /**
     * View.generateViewId gives ids that cannot clash with build-time ids such as the SDK's R ids.
     */
    private val title = View.generateViewId()
    private val body = View.generateViewId()
    private val cta = View.generateViewId()
    private val icon = View.generateViewId()
    private val media = View.generateViewId()

    /** The app's own native layout, with a Button or a TextView as its call to action. */
    private fun layout(activity: Activity, ctaView: TextView) = LinearLayout(activity).apply {
        addView(TextView(activity).apply { id = title })
        addView(TextView(activity).apply { id = body })
        addView(ctaView.apply { id = cta })
        addView(ImageView(activity).apply { id = icon })
        addView(FrameLayout(activity).apply { id = media })
    }

    /**
     * If the load fails, ad stays null and this cast throws.
     */
    private fun loadNative(unitId: String): DaroNativeAd =
        TestHost.load(DaroNativeAdUnit(unitId)).ad as DaroNativeAd

    @Test
    fun aNativeAdRendersIntoTheAppsLayoutAndReportsClicksAndRevenue() {
        val activity = TestHost.initSdk()
        val ad = loadNative("native-1")
        val events = Events()
        ad.setListener(events)
        ad.setPaidEventListenerInternal(events.paid)
        val appLayout = layout(activity, Button(activity))
        val oldParent = FrameLayout(activity).apply { addView(appLayout) }

        val viewAd = ad.buildViewAdWithBinder(activity, DaroNativeAdBinder(appLayout, title, body, cta, icon, media))
        activity.setContentView(viewAd.view)
        // The app's layout has been taken out of its previous parent.
        assertEquals(0, oldParent.childCount)
        assertSame(activity.findViewById<FrameLayout>(R.id.native_ad_container), appLayout.parent)
        assertEquals("Ad native-1", appLayout.findViewById<TextView>(title)!!.text.toString())
        assertEquals("Sponsored by AppLovin for native-1", appLayout.findViewById<TextView>(body)!!.text.toString())
        assertEquals("Open native-1", appLayout.findViewById<Button>(cta)!!.text.toString())

        // The click is reported at once, while impression and paid follow only after the main
        // looper is drained, so the click comes first.
        viewAd.view.performClick()
        TestHost.idle()
        // 2100 micros is 0.0021 USD.
        assertEquals(listOf("clicked", "impression: AppLovin", "paid: 2100 USD 3"), events.list)
        assertEquals(listOf("[AdEvent] click native-1 (AppLovin)", "[AdEvent] impression native-1 (AppLovin)"), TestHost.eventLog())
    }

    @Test
    fun aTextCallToActionGetsTheTextAndTheDummyButtonIsBound() {
        val activity = TestHost.initSdk()
        val ctaText = TextView(activity)
        val view = loadNative("native-2")
            .buildViewAdWithBinder(activity, DaroNativeAdBinder(layout(activity, ctaText), title, body, cta))
            .view as MaxNativeAdView
        // A TextView call to action gets the text directly, and the network's own button is the
        // SDK's dummy.
        assertEquals("Open native-2", ctaText.text.toString())
        assertEquals(R.id.view_dummy_cta, view.callToActionButton.id)
        // Icon and media were not given to the binder, so the SDK's dummy image and media group
        // stand in, and the options view is the SDK's.
        assertEquals(R.id.view_dummy_image, view.iconImageView.id)
        assertEquals(R.id.view_dummy_mediagroup, view.mediaContentViewGroup.id)
        assertEquals(R.id.ad_options_view, view.optionsContentViewGroup.id)
    }

    @Test
    fun withoutACallToActionTheDummyButtonIsBoundAndDestroyEndsTheLoader() {
        val activity = TestHost.initSdk()
        val ad = loadNative("native-3")
        val events = Events()
        ad.setListener(events)
        // Only a title is bound.
        val viewAd = ad.buildViewAdWithBinder(activity, DaroNativeAdBinder(layout(activity, TextView(activity)), title))
        val view = viewAd.view as MaxNativeAdView
        assertEquals(R.id.view_dummy_cta, view.callToActionButton.id)
        // Clicking the whole view still reports a click.
        view.performClick()
        assertEquals(listOf("clicked"), events.list)

        // Once destroyed, the network renders nothing more for the ad.
        viewAd.destroy()
        // The ad is bound again to a fresh layout so its title can be read back as empty.
        val again = layout(activity, Button(activity))
        ad.buildViewAdWithBinder(activity, DaroNativeAdBinder(again, title))
        assertEquals("", again.findViewById<TextView>(title)!!.text.toString())
    }
}
