/*
 * Passes GDPR, CCPA and COPPA choices to VunglePrivacySettings, and only the GDPR calls carry the
 * consent string along with the boolean.
 */
package droom.daro.m.network

import android.content.Context
import com.vungle.ads.VunglePrivacySettings

object LiftOffManager : SdkManager, ApplovinMediationHelper {

    override fun grantGdpr(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(true, consentString)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(false, consentString)
    }

    /**
     * The CCPA setter takes only a boolean, so the consent string is dropped here.
     */
    override fun grantCcpa(context: Context, consentString: String) {
        VunglePrivacySettings.setCCPAStatus(true)
    }

    override fun rejectCcpa(context: Context, consentString: String) {
        VunglePrivacySettings.setCCPAStatus(false)
    }

    /**
     * COPPA overrides take no consent string and just forward true or false.
     */
    override fun grantCoppa(context: Context) {
        VunglePrivacySettings.setCOPPAStatus(true)
    }

    override fun rejectCoppa(context: Context) {
        VunglePrivacySettings.setCOPPAStatus(false)
    }
}
