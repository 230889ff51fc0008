/*
 * Turns the app's GDPR status into InMobi's consent JSON and hands it to the InMobi SDK; the
 * consent string parameter is never forwarded.
 */
package droom.daro.mediation.adapter

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import droom.daro.m.consent.GdprStatus
import org.json.JSONObject

object InmobiAdapter : AdSdkManager, ExtraParameterProvider {

    override val name = "InmobiManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        // OPT_IN sends consent available true with gdpr applies 1; OPT_OUT sends false with 0.
        val gdprConsent: Map<String, Any> = when (status) {
            GdprStatus.OPT_IN -> {
                mapOf(
                    InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to true,
                    InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1
                )
            }

            GdprStatus.OPT_OUT -> {
                mapOf(
                    InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to false,
                    InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 0
                )
            }

            // Returning here skips updateGDPRConsent entirely, so whatever consent InMobi already
            // holds stays in effect.
            GdprStatus.NOT_APPLICABLE,
            GdprStatus.UNKNOWN -> {
                return
            }
        }
        // The JSONObject is built from the map, so it carries exactly the two InMobi keys chosen
        // above.
        InMobiSdk.updateGDPRConsent(JSONObject(gdprConsent))
    }
}
