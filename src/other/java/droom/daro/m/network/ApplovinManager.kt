/*
 * Starts the AppLovin SDK for MAX mediation and maps consent choices onto AppLovin privacy
 * settings. init suspends until the continuation handed to ApplovinInitCallback is resumed.
 */
package droom.daro.m.network

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import droom.daro.core.util.ManifestUtils
import droom.daro.m.callback.ApplovinInitCallback
import kotlinx.coroutines.suspendCancellableCoroutine

object ApplovinManager : SdkManager{
    override suspend fun init(context: Context, isTestMode: Boolean): Boolean = suspendCancellableCoroutine {
        // A missing APPLOVIN_KEY falls back to an empty key, so initialization is still attempted.
        val sdkKey = ManifestUtils.getManifestMetaData(context, "APPLOVIN_KEY")?:""
        val initConfig = AppLovinSdkInitializationConfiguration
            .builder(sdkKey, context)
            .setMediationProvider("max")
            .build()

        AppLovinSdk
            .getInstance(context)
            .initialize(initConfig, ApplovinInitCallback(it))
    }

    override fun grantGdpr(context: Context, consentString: String) {
        // GDPR consent maps straight onto AppLovin's user-consent flag.
        AppLovinPrivacySettings.setHasUserConsent(true, context)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(false, context)
    }

    override fun grantCcpa(context: Context, consentString: String) {
        // CCPA is inverted: granting consent clears do-not-sell, and rejecting sets it.
        AppLovinPrivacySettings.setDoNotSell(false, context)
    }

    override fun rejectCcpa(context: Context, consentString: String) {
        AppLovinPrivacySettings.setDoNotSell(true, context)
    }
}
