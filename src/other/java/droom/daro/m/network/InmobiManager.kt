/*
 * Reports GDPR consent to InMobi as a JSONObject built from a two-entry map, and ignores both the
 * context and the consent string.
 */
package droom.daro.m.network

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import org.json.JSONObject

object InmobiManager : SdkManager, ApplovinMediationHelper {

    override fun grantGdpr(context: Context, consentString: String) {
        // Grant marks consent as available and sets the applies entry to 1.
        InMobiSdk.updateGDPRConsent(
            (JSONObject(
                mapOf(
                    InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to true,
                    InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1
                )
            ))
        )
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        // Rejection sets consent to false and also sets the applies entry to 0, rather than
        // keeping 1.
        InMobiSdk.updateGDPRConsent(
            (JSONObject(
                mapOf(
                    InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to false,
                    InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 0
                )
            ))
        )
    }
}
