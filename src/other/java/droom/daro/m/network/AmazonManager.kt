/*
 * Sets up the Amazon publisher SDK from a manifest app id and supplies Amazon bid results as a
 * mediation extra parameter. init must get past the app-id check first, because it sets the
 * initialized flag. Until then the consent methods do nothing and getLocalExtraParameter returns
 * null. GDPR and CCPA write the same consent status, so whichever is called last wins.
 */
package droom.daro.m.network

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.util.ManifestUtils
import droom.daro.m.callback.AmazonBidBlock
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

object AmazonManager : SdkManager, ApplovinMediationHelper{
    override suspend fun init(context: Context, isTestMode: Boolean): Boolean {
        val appId = ManifestUtils.getManifestMetaData(context, "APS_APP_ID")
        // A missing or empty APS_APP_ID leaves initialized false, so later consent and bid calls
        // do nothing.
        if (appId.isNullOrEmpty()) {
            return false
        }

        // init sdk with app id
        AdRegistration.getInstance(appId, context)

        AdRegistration.setMRAIDSupportedVersions(
            arrayOf(
                "1.0",
                "2.0",
                "3.0"
            )
        )
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

        AdRegistration.enableTesting(isTestMode)

        // The flag is set whatever isInitialized reports, so later calls go ahead even when init
        // returns false.
        initialized = true
        return AdRegistration.isInitialized()
    }



    var initialized: Boolean = false
        private set

    override fun grantGdpr(context: Context, consentString: String) {
        if(!initialized) return
        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        if(!initialized) return
        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_NO)
    }

    override fun grantCcpa(context: Context, consentString: String) {
        if(!initialized) return
        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES)
    }

    override fun rejectCcpa(context: Context, consentString: String) {
        if(!initialized) return
        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_NO)
    }

    override suspend fun getLocalExtraParameter(context: Context, adUnit: DaroAdUnit) : Pair<String, Any>?{
        if (!initialized) return null
        // Each supported unit needs a non-empty slot id. Banners use their own size, while
        // rewarded and interstitial units use a fixed 320 by 480. Any other unit gets no bid.
        val dtbSize:DTBAdSize? = when(adUnit){
            is DaroBannerAdUnit -> {
                val id = adUnit.getApsSlotUUID(context)
                if(id.isNotEmpty()) DTBAdSize(adUnit.bannerSize.width, adUnit.bannerSize.height, id)
                else null
            }
            is DaroRewardedAdUnit -> {
                val id = adUnit.getApsSlotUUID(context)
                if(id.isNotEmpty()) DTBAdSize(320,480, id)
                else null
            }
            is DaroInterstitialAdUnit -> {
                val id = adUnit.getApsSlotUUID(context)
                if(id.isNotEmpty()) DTBAdSize(320,480, id)
                else null
            }
            else -> null
        }

        if(dtbSize == null) return null
        // Suspends until the flow built from the bid block emits, and returns that first keyed
        // pair.
        return callbackFlow(AmazonBidBlock(dtbSize,null)).first()
    }
}
