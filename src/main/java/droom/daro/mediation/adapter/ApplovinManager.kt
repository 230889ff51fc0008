/*
 * Initializes AppLovin for MAX mediation and maps consent choices onto AppLovinPrivacySettings.
 * init builds an initialization configuration from the APPLOVIN_KEY manifest entry and hands the
 * continuation, the SDK instance and the config to SdkInitListener. That listener is the only
 * holder of the continuation, so init's result comes from it. The consent setters have no enabled
 * gate and run whether or not init has happened.
 */
package droom.daro.mediation.adapter

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import droom.daro.SDKConfig
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.GdprStatus
import kotlinx.coroutines.suspendCancellableCoroutine

object ApplovinManager : AdSdkManager {
    override val name: String = "ApplovinManager"

    override suspend fun init(
        application: Application,
        config: SDKConfig,
    ): InitResult =
        suspendCancellableCoroutine { continuation ->
            val info =
                application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA,
                )
            // A missing metadata bundle or key becomes an empty string that is still passed to the
            // builder, so init is attempted rather than skipped.
            val appLovinKey = info.metaData?.getString("APPLOVIN_KEY") ?: ""
            val initConfigBuilder =
                AppLovinSdkInitializationConfiguration
                    .builder(appLovinKey, application)
                    .setMediationProvider("max")

            // Test device IDs are applied only when the config lists at least one.
            if (config.testDeviceAdvertisingIds.isNotEmpty()) {
                initConfigBuilder.setTestDeviceAdvertisingIds(config.testDeviceAdvertisingIds)
            }

            val initConfig = initConfigBuilder.build()
            // The SDK instance fetched for this application is used to initialize and is also
            // handed to the listener.
            val sdk = AppLovinSdk.getInstance(application)
            sdk.initialize(
                initConfig,
                SdkInitListener(
                    continuation,
                    sdk,
                    config,
                ),
            )
        }

    override fun setGdpr(
        context: Context,
        status: GdprStatus,
        consentString: String,
    ) {
        // Only OPT_IN and OPT_OUT change AppLovin consent; any other status leaves the previous
        // setting.
        when (status) {
            GdprStatus.OPT_IN -> {
                AppLovinPrivacySettings.setHasUserConsent(true, context)
            }

            GdprStatus.OPT_OUT -> {
                AppLovinPrivacySettings.setHasUserConsent(false, context)
            }

            else -> {}
        }
    }

    override fun setCcpa(
        context: Context,
        status: CcpaStatus,
        consentString: String,
    ) {
        // OPT_IN clears do-not-sell and OPT_OUT sets it; other statuses change nothing.
        when (status) {
            CcpaStatus.OPT_IN -> {
                AppLovinPrivacySettings.setDoNotSell(false, context)
            }

            CcpaStatus.OPT_OUT -> {
                AppLovinPrivacySettings.setDoNotSell(true, context)
            }

            else -> {}
        }
    }
}
