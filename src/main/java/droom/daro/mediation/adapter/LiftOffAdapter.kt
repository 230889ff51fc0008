package droom.daro.mediation.adapter

import android.content.Context
import com.vungle.ads.VunglePrivacySettings
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.CoppaStatus
import droom.daro.m.consent.GdprStatus

object LiftOffAdapter : AdSdkManager, ExtraParameterProvider {

    override val name = "LiftOffManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        // GDPR status is passed together with the consent string; UNREADY and NOT_APPLICABLE
        // change nothing.
        when (status) {
            GdprStatus.GRANTED -> VunglePrivacySettings.setGDPRStatus(true, consentString)
            GdprStatus.DENIED -> VunglePrivacySettings.setGDPRStatus(false, consentString)
            GdprStatus.UNREADY,
            GdprStatus.NOT_APPLICABLE -> {}
        }
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        // The CCPA consent string is not forwarded, only the boolean; UNREADY leaves the setting
        // as is.
        when (status) {
            CcpaStatus.GRANTED -> VunglePrivacySettings.setCCPAStatus(true)
            CcpaStatus.DENIED -> VunglePrivacySettings.setCCPAStatus(false)
            CcpaStatus.UNREADY -> {}
        }
    }

    override fun setCoppa(context: Context, status: CoppaStatus) {
        // Both COPPA states map to a call, so every CoppaStatus updates the SDK.
        when (status) {
            CoppaStatus.DENIED -> VunglePrivacySettings.setCOPPAStatus(false)
            CoppaStatus.GRANTED -> VunglePrivacySettings.setCOPPAStatus(true)
        }
    }
}
