/*
 * Registers the Amazon publisher SDK from manifest metadata, forwards GDPR and CCPA choices to it,
 * and fetches one bid per ad unit as an extra mediation parameter. The enabled flag is set during
 * init once an app ID exists, and it gates every other method, so consent calls and bid requests
 * made before that do nothing. Bidding wraps the callback-based DTBAdRequest in a callbackFlow
 * that AmazonBidCallback fills and closes, then waits for its first element.
 */
package droom.daro.mediation.adapter

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.GdprStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

object AmazonManager : AdSdkManager, ExtraParameterProvider {
    override val name: String = "AmazonManager"
    /**
     * Stays true after registration even when AdRegistration reports it is not initialized.
     */
    var enabled = false

    override suspend fun init(
        application: Application,
        config: SDKConfig,
    ): InitResult {
        val info =
            application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA,
            )
        // Missing metaData, or a missing or empty APS_APP_ID, takes the skip branch, so no Amazon
        // call is made.
        val appId = info.metaData?.getString("APS_APP_ID")
        return if (!appId.isNullOrEmpty()) {
            AdRegistration.getInstance(appId, application)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(config.isDebugMode)
            enabled = true
            if (AdRegistration.isInitialized()) {
                InitSuccess
            } else {
                InitFailed("AdRegistration not initialized")
            }
        } else {
            InitSkipped("APS_APP_ID not configured")
        }
    }

    override fun setGdpr(
        context: Context,
        status: GdprStatus,
        consentString: String,
    ) {
        if (!enabled) return
        // Statuses other than OPT_IN and OPT_OUT return early, leaving whatever consent status
        // AdRegistration already had.
        val amazonStatus =
            when (status) {
                GdprStatus.OPT_IN -> AdRegistration.ConsentStatus.EXPLICIT_YES
                GdprStatus.OPT_OUT -> AdRegistration.ConsentStatus.EXPLICIT_NO
                else -> return
            }
        AdRegistration.setConsentStatus(amazonStatus)
    }

    override fun setCcpa(
        context: Context,
        status: CcpaStatus,
        consentString: String,
    ) {
        if (!enabled) return
        // Maps CCPA the same way as GDPR, onto the same AdRegistration.setConsentStatus call that
        // setGdpr uses.
        val amazonStatus =
            when (status) {
                CcpaStatus.OPT_IN -> AdRegistration.ConsentStatus.EXPLICIT_YES
                CcpaStatus.OPT_OUT -> AdRegistration.ConsentStatus.EXPLICIT_NO
                else -> return
            }
        AdRegistration.setConsentStatus(amazonStatus)
    }

    override suspend fun getLocalExtraParameter(
        context: Context,
        unit: DaroAdUnit,
    ): Pair<String, Any>? {
        if (!enabled) return null

        // Builds the slot size, or returns null with no request when the unit type is unsupported
        // or its APS slot UUID is empty. For example, a banner whose bannerSize is 320 by 50
        // yields DTBAdSize(320, 50, id).
        val size =
            when (unit) {
                is DaroBannerAdUnit -> {
                    val id = unit.getApsSlotUUID(context)
                    if (id.isNotEmpty()) {
                        DTBAdSize(unit.bannerSize.width, unit.bannerSize.height, id)
                    } else {
                        null
                    }
                }

                is DaroRewardedAdUnit -> {
                    val id = unit.getApsSlotUUID(context)
                    if (id.isNotEmpty()) {
                        // Rewarded and interstitial units both request a fixed 320 by 480 size.
                        DTBAdSize(320, 480, id)
                    } else {
                        null
                    }
                }

                is DaroInterstitialAdUnit -> {
                    val id = unit.getApsSlotUUID(context)
                    if (id.isNotEmpty()) {
                        DTBAdSize(320, 480, id)
                    } else {
                        null
                    }
                }

                else -> null
            } ?: return null

        // first() suspends until AmazonBidCallback sends its pair, returns that pair, and cancels
        // the flow. awaitClose keeps the producer open until the callback closes it, so the
        // request is not torn down before the bid arrives.
        return callbackFlow {
            val loader = DTBAdRequest(DTBAdNetworkInfo(ApsAdNetwork.MAX))
            loader.setSizes(size)
            loader.loadAd(AmazonBidCallback(this))
            awaitClose()
        }.first()
    }
}
