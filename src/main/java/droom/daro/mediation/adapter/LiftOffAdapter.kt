package droom.daro.mediation.adapter

import android.content.Context
import com.vungle.ads.VunglePrivacySettings
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.CoppaStatus
import droom.daro.m.consent.GdprStatus

object LiftOffAdapter : AdSdkManager, ExtraParameterProvider {

    override val name = "LiftOffManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        // GDPR status is passed together with the consent string; UNKNOWN and NOT_APPLICABLE
        // change nothing.
        when (status) {
            GdprStatus.OPT_IN -> VunglePrivacySettings.setGDPRStatus(true, consentString)
            GdprStatus.OPT_OUT -> VunglePrivacySettings.setGDPRStatus(false, consentString)
            GdprStatus.UNKNOWN,
            GdprStatus.NOT_APPLICABLE -> {}
        }
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        // The CCPA consent string is not forwarded, only the boolean; NOT_APPLICABLE leaves the setting
        // as is.
        when (status) {
            CcpaStatus.OPT_IN -> VunglePrivacySettings.setCCPAStatus(true)
            CcpaStatus.OPT_OUT -> VunglePrivacySettings.setCCPAStatus(false)
            CcpaStatus.NOT_APPLICABLE -> {}
        }
    }

    override fun setCoppa(context: Context, status: CoppaStatus) {
        // Both COPPA states map to a call, so every CoppaStatus updates the SDK.
        when (status) {
            CoppaStatus.NOT_CHILD -> VunglePrivacySettings.setCOPPAStatus(false)
            CoppaStatus.CHILD -> VunglePrivacySettings.setCOPPAStatus(true)
        }
    }
}
