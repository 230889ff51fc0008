/*
 * Maps GDPR grant and rejection onto LevelPlay's single consent flag; the context and the consent
 * string go unused.
 */
package droom.daro.m.network

import android.content.Context
import com.unity3d.mediation.LevelPlay

object IronSourceManager : SdkManager, ApplovinMediationHelper {

    override fun grantGdpr(context: Context, consentString: String) {
        LevelPlay.setConsent(true)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        LevelPlay.setConsent(false)
    }
}
