/*
 * Reads an app id and key from manifest meta-data and, when both are non-empty, fetches the
 * MBridge SDK object and sets a private flag. The consent calls forward status 1 or 0 to that SDK
 * only once init has succeeded, and earlier calls are dropped. COPPA keeps SdkManager's no-op
 * defaults.
 */
package droom.daro.m.network

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import droom.daro.core.util.ManifestUtils

object MintegralManager: SdkManager, ApplovinMediationHelper {

    /**
     * Set only by a successful init and never cleared afterwards.
     */
    private var isSdkInitialized: Boolean = false

    override suspend fun init(context: Context, isTestMode: Boolean): Boolean {
        val appId = ManifestUtils.getManifestMetaData(context, "MINTERGRAL_APP_ID")
        val appKey = ManifestUtils.getManifestMetaData(context, "MINTERGRAL_APP_KEY")

        // Missing or empty values return false without touching the SDK.
        if (appId.isNullOrEmpty() || appKey.isNullOrEmpty())
            return false

        return try {
            MBridgeSDKFactory.getMBridgeSDK()
            isSdkInitialized = true
            true
        } catch (e: Exception) {
            false
        }
    }

    // consent status: 1 = granted, 0 = rejected
    override fun grantGdpr(context: Context, consentString: String) {
        if (isSdkInitialized) {
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1)
        }
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        if (isSdkInitialized) {
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 0)
        }
    }

    /**
     * CCPA uses the same status values as GDPR.
     */
    override fun grantCcpa(context: Context, consentString: String) {
        if (isSdkInitialized) {
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1)
        }
    }

    override fun rejectCcpa(context: Context, consentString: String) {
        if (isSdkInitialized) {
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 0)
        }
    }
}
