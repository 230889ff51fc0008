/*
 * Checks that the Daro consent, mute, user id and debugger calls reach each mediated network's own
 * SDK, read back through that SDK's getters. The tests run in name order, so the first one sees
 * the process before TestHost.initSdk has run. Calls made at that point reach only the networks
 * that need no init, while Amazon, Mintegral and AppLovin's mute are expected to stay untouched.
 * The later tests start the SDK first and check every network after each call, with assertGdpr and
 * assertCcpa holding the expected value per network for a granted or refused answer.
 */
package droom.daro

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.AdRegistration.ConsentStatus.EXPLICIT_NO
import com.amazon.device.ads.AdRegistration.ConsentStatus.EXPLICIT_YES
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.mediation.LevelPlay
import com.vungle.ads.VunglePrivacySettings
import droom.daro.TestHost.app
import droom.daro.m.Daro
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.GdprStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/** The methods run in name order: the first one before the SDK starts. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ConsentTest {
    @Test
    fun beforeInitAmazonMintegralAndMuteAreLeftAlone() {
        // These calls are made before init; the assertions below show which networks took them at
        // once.
        Daro.setGdpr(app, GdprStatus.OPT_IN, "c0")
        Daro.setCcpa(app, CcpaStatus.OPT_IN)
        Daro.setAppMuted(true)

        assertEquals(AdRegistration.ConsentStatus.UNKNOWN, AdRegistration.getConsentStatus())
        // Mintegral's consent status stays null because it has not yet been started with its keys.
        assertNull(MBridgeSDKFactory.getMBridgeSDK().consentStatus)
        assertFalse(AppLovinSdk.getInstance(app).settings.isMuted)
        // Networks that need no init take it at once.
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent(app))
        assertEquals(true, VunglePrivacySettings.getGDPRStatus())
    }

    @Test
    fun consentReachesEveryNetworkAndAStatusWithoutAnAnswerChangesNothing() {
        TestHost.initSdk()

        Daro.grantGdpr(app, "c1")
        assertGdpr(granted = true, consentString = "c1")
        Daro.rejectGdpr(app, "c2")
        assertGdpr(granted = false, consentString = "c2")
        // NOT_APPLICABLE and UNKNOWN carry no yes or no answer, so every network keeps the refusal
        // and the consent string c2.
        Daro.setGdpr(app, GdprStatus.NOT_APPLICABLE, "c3")
        Daro.setGdpr(app, GdprStatus.UNKNOWN, "c4")
        assertGdpr(granted = false, consentString = "c2")

        Daro.grantCCPA(app, "p1")
        assertCcpa(granted = true)
        Daro.rejectCCPA(app, "p2")
        assertCcpa(granted = false)
        // NOT_APPLICABLE for CCPA likewise leaves the earlier refusal in place.
        Daro.setCcpa(app, CcpaStatus.NOT_APPLICABLE)
        assertCcpa(granted = false)

        Daro.grantCOPPA(app)
        assertEquals(true, VunglePrivacySettings.getCOPPAStatus())
        Daro.rejectCOPPA(app)
        assertEquals(false, VunglePrivacySettings.getCOPPAStatus())
    }

    @Test
    fun muteUserIdAndTheDebuggerReachAppLovin() {
        TestHost.initSdk()
        val sdk = AppLovinSdk.getInstance(app)

        Daro.setAppMuted(false)
        assertFalse(sdk.settings.isMuted)
        Daro.setAppMuted(true)
        assertTrue(sdk.settings.isMuted)

        Daro.setUserId(app, "u9")
        assertEquals("u9", sdk.settings.userIdentifier)

        Daro.openDebugger(app)
        // The debugger is not shown when openDebugger returns, only after the main looper has been
        // drained.
        assertFalse(sdk.isMediationDebuggerShown)
        TestHost.idle()
        assertTrue(sdk.isMediationDebuggerShown)
    }

    /**
     * InMobi reports whether consent is available and, as 1 or 0, whether GDPR applies. Mintegral
     * reports its consent status as 1 or 0. The consent string is read back only from
     * InneractiveAdManager and Vungle.
     */
    private fun assertGdpr(granted: Boolean, consentString: String) {
        assertEquals(granted, AppLovinPrivacySettings.hasUserConsent(app))
        assertEquals(if (granted) EXPLICIT_YES else EXPLICIT_NO, AdRegistration.getConsentStatus())
        assertEquals(granted, InneractiveAdManager.getGdprConsent())
        assertEquals(consentString, InneractiveAdManager.getGdprConsentString())
        assertEquals(granted, InMobiSdk.getGDPRConsent().getBoolean(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE))
        assertEquals(if (granted) 1 else 0, InMobiSdk.getGDPRConsent().getInt(InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES))
        assertEquals(granted, LevelPlay.getConsent())
        assertEquals(granted, VunglePrivacySettings.getGDPRStatus())
        assertEquals(consentString, VunglePrivacySettings.getGDPRMessageVersion())
        assertEquals(if (granted) 1 else 0, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
    }

    private fun assertCcpa(granted: Boolean) {
        // Where a network stores do-not-sell or do-not-track, the value is inverted, so a grant
        // reads false. Amazon's single consent status follows whichever of GDPR or CCPA was set
        // last.
        assertEquals(!granted, AppLovinPrivacySettings.isDoNotSell(app))
        assertEquals(if (granted) EXPLICIT_YES else EXPLICIT_NO, AdRegistration.getConsentStatus())
        assertEquals(granted, VunglePrivacySettings.getCCPAStatus())
        assertEquals(!granted, MBridgeSDKFactory.getMBridgeSDK().doNotTrackStatus)
        // Mintegral keeps the GDPR answer given last (rejected).
        assertEquals(0, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
    }
}
