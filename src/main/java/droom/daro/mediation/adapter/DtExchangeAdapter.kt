package droom.daro.mediation.adapter

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import droom.daro.m.consent.GdprStatus

object DtExchangeAdapter : AdSdkManager, ExtraParameterProvider {

    override val name = "DTExchangeManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        // OPT_IN and OPT_OUT both forward the consent string along with the flag; other states
        // leave the SDK settings untouched.
        when (status) {
            GdprStatus.OPT_IN -> {
                InneractiveAdManager.setGdprConsent(true)
                InneractiveAdManager.setGdprConsentString(consentString)
            }

            GdprStatus.OPT_OUT -> {
                InneractiveAdManager.setGdprConsent(false)
                InneractiveAdManager.setGdprConsentString(consentString)
            }

            // NOT_APPLICABLE and UNKNOWN change nothing, so whatever was set before stays in
            // effect.
            GdprStatus.NOT_APPLICABLE,
            GdprStatus.UNKNOWN -> Unit
        }
    }
}
