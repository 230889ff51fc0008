/*
 * Passes GDPR grant or rejection to the Inneractive SDK by setting both the consent flag and the
 * raw consent string.
 */
package droom.daro.m.network

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager

object DTExchangeManager : SdkManager, ApplovinMediationHelper {

    override fun grantGdpr(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(true)
        InneractiveAdManager.setGdprConsentString(consentString)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(false)
        // Rejection still forwards the consent string, after the flag, in the same order as grant.
        InneractiveAdManager.setGdprConsentString(consentString)
    }
}
