package droom.daro.mediation.adapter

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.mbridge.msdk.out.MBridgeSDKFactory
import droom.daro.SDKConfig
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.GdprStatus

object MintegralAdapter : AdSdkManager, ExtraParameterProvider {

    override val name = "MintegralManager"

    private var sdkInitialized = false

    override suspend fun init(application: Application, config: SDKConfig): InitResult {
        // Both values are read from the application's manifest meta-data; a missing meta-data
        // bundle yields null.
        val appId = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("MINTERGRAL_APP_ID")
        val appKey = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("MINTERGRAL_APP_KEY")
        // Init is attempted only when both the id and the key are non-empty; otherwise the result
        // is InitSkipped.
        return if (!appId.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
            try {
                // The SDK is initialized with the id and key; any exception becomes InitFailed
                // with its message.
                val sdk = MBridgeSDKFactory.getMBridgeSDK()
                sdk.init(sdk.getMBConfigurationMap(appId, appKey), application)
                // Set only after init returns, so setGdpr and setCcpa stay no-ops after a failed or
                // skipped init.
                sdkInitialized = true
                InitSuccess
            } catch (e: Exception) {
                InitFailed(e.message ?: "unknown error")
            }
        } else {
            InitSkipped("MINTERGRAL_APP_ID or MINTERGRAL_APP_KEY not configured")
        }
    }

    // SDK 초기화 이후에만 consent를 전달한다.
    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        if (!sdkInitialized) return
        // OPT_IN maps to 1 and OPT_OUT to 0; the other states return without calling the SDK.
        val consentStatus: Int = when (status) {
            GdprStatus.OPT_IN -> 1
            GdprStatus.OPT_OUT -> 0
            GdprStatus.NOT_APPLICABLE, GdprStatus.UNKNOWN -> return
        }
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, consentStatus)
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        if (!sdkInitialized) return
        // CCPA goes through the do-not-track signal, so it leaves the GDPR consent status alone.
        val doNotTrack: Boolean = when (status) {
            CcpaStatus.OPT_IN -> false
            CcpaStatus.OPT_OUT -> true
            CcpaStatus.NOT_APPLICABLE -> return
        }
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(context, doNotTrack)
    }
}
