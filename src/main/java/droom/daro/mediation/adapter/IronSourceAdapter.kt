/*
 * Passes the app's GDPR choice to the LevelPlay SDK as a single consent flag, true for opt-in and
 * false for opt-out; the consent string and context go unused.
 */
package droom.daro.mediation.adapter

import android.content.Context
import com.unity3d.mediation.LevelPlay
import droom.daro.m.consent.GdprStatus

object IronSourceAdapter : AdSdkManager, ExtraParameterProvider {

    override val name = "IronSourceManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        when (status) {
            GdprStatus.OPT_IN -> LevelPlay.setConsent(true)
            GdprStatus.OPT_OUT -> LevelPlay.setConsent(false)
            // UNKNOWN and NOT_APPLICABLE leave the current consent setting unchanged.
            GdprStatus.UNKNOWN,
            GdprStatus.NOT_APPLICABLE -> {}
        }
    }
}
