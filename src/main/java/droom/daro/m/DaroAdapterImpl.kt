/*
 * Adapter that drives a fixed set of ad-network managers plus the AppLovin mediation manager. It
 * starts them all in the background, sends consent settings to each of them, and builds the loader
 * for each ad format. initializeSdk sets the user id, records the application context and launches
 * one IO coroutine that initializes the managers one after another: network managers first, the
 * mediation manager last. Muting, the mediation debugger and the user id talk to AppLovinSdk
 * directly, and muting needs the context stored by initializeSdk.
 */
package droom.daro.m

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.applovin.sdk.AppLovinSdk
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.CoppaStatus
import droom.daro.m.consent.GdprStatus
import droom.daro.mediation.adapter.AdSdkManager
import droom.daro.mediation.adapter.AdmobManager
import droom.daro.mediation.adapter.AmazonManager
import droom.daro.mediation.adapter.ApplovinManager
import droom.daro.mediation.adapter.ChartboostManager
import droom.daro.mediation.adapter.DtExchangeAdapter
import droom.daro.mediation.adapter.InitFailed
import droom.daro.mediation.adapter.InitResult
import droom.daro.mediation.adapter.InitSkipped
import droom.daro.mediation.adapter.InitSuccess
import droom.daro.mediation.adapter.InmobiAdapter
import droom.daro.mediation.adapter.IronSourceAdapter
import droom.daro.mediation.adapter.LiftOffAdapter
import droom.daro.mediation.adapter.LineMediationManager
import droom.daro.mediation.adapter.MetaMediationManager
import droom.daro.mediation.adapter.MintegralAdapter
import droom.daro.mediation.adapter.MobileFuseMediationManager
import droom.daro.mediation.adapter.MolocoManager
import droom.daro.mediation.adapter.OguryManager
import droom.daro.mediation.adapter.PangleManager
import droom.daro.mediation.adapter.SmaatoManager
import droom.daro.mediation.adapter.UnityAdsManager
import droom.daro.m.appopen.DaroMAppOpenAdLoader
import droom.daro.m.banner.InternalDaroMBannerSingleLoader
import droom.daro.mediation.m.loader.AdUnitLoader
import droom.daro.mediation.m.base.AdapterBase
import droom.daro.m.interstitial.InternalDaroMInterstitialSingleLoader
import droom.daro.mediation.nativead.NativeAdLoader
import droom.daro.mediation.rewarded.RewardedAdLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Keep
internal class DaroAdapterImpl: AdapterBase() {
    val adapterName: String get() = "darom"
    override val logName: String = "applovin"
    override val shouldRefreshWhenImpressionFailed: Boolean = false

    /**
     * Null until initializeSdk runs; setAppMuted does nothing while it is null.
     */
    private var appContext: Context? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Dispatchers.IO
     * runs init work on IO threads rather than on the caller's thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal val adNetworksSdk : List<AdSdkManager> = listOf(
        AdmobManager,
        AmazonManager,
        ChartboostManager.INSTANCE,
        DtExchangeAdapter,
        InmobiAdapter,
        IronSourceAdapter,
        LiftOffAdapter,
        LineMediationManager.INSTANCE,
        MetaMediationManager.INSTANCE,
        MintegralAdapter,
        MobileFuseMediationManager.INSTANCE,
        MolocoManager.INSTANCE,
        OguryManager.INSTANCE,
        PangleManager.INSTANCE,
        SmaatoManager.INSTANCE,
        UnityAdsManager.INSTANCE
    )
    private val mediationSdk: ApplovinManager = ApplovinManager
    /**
     * Order matters: the list is the network managers followed by mediationSdk, and init, consent
     * and every forEach below visit the managers in this order.
     */
    private val sdkManagers: List<AdSdkManager> = adNetworksSdk + mediationSdk

    private fun initializeInternal(application: Application, sdkConfig: SDKConfig) {
        // One coroutine walks the list in sequence, so each manager's init finishes before the
        // next one starts; the InitResult values are not kept, and the caller returns before any
        // init completes.
        coroutineScope.launch {
            sdkManagers.forEach { it.initSafely(application, sdkConfig) }
        }
    }

    /**
     * Turns every outcome into an InitResult tagged with the manager's name. For example, a skip
     * with reason r from a manager named n becomes InitSkipped("n: r"). This way a failure in one
     * manager does not stop the loop in initializeInternal.
     */
    internal suspend fun AdSdkManager.initSafely(application: Application, sdkConfig: SDKConfig) : InitResult {
        return try {
            when(val initResult = init(application, sdkConfig)) {
                InitSuccess -> InitSuccess
                is InitSkipped -> InitSkipped("$name: ${initResult.reason}")
                is InitFailed -> InitFailed("$name: init failed - ${initResult.message}")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops when the scope is cancelled,
            // instead of being reported as an InitFailed.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes InitFailed with the name and the exception message; a
            // null message yields "name: null".
            InitFailed("$name: ${e.message}")
        }
    }

    override fun initializeSdk(application: Application, sdkConfig: SDKConfig) {
        // A null or blank userId is not forwarded to setUserId.
        sdkConfig.userId?.let { if (it.isNotBlank()) setUserId(application, it) }
        // Stored before the launch so setAppMuted works as soon as this returns.
        appContext = application
        initializeInternal(application, sdkConfig)
    }

    /**
     * Legacy forms that map a grant or reject to a fixed GDPR, CCPA or COPPA status and call the
     * setters below.
     */
    fun grantGdpr(context: Context, consentString: String) {
        setGdpr(context, GdprStatus.OPT_IN, consentString)
    }

    fun rejectGdpr(context: Context, consentString: String) {
        setGdpr(context, GdprStatus.OPT_OUT, consentString)
    }

    fun grantCCPA(context: Context, consentString: String) {
        setCcpa(context, CcpaStatus.OPT_IN, consentString)
    }

    fun rejectCCPA(context: Context, consentString: String) {
        setCcpa(context, CcpaStatus.OPT_OUT, consentString)
    }

    fun grantCOPPA(context: Context) {
        setCoppa(context, CoppaStatus.CHILD)
    }

    fun rejectCOPPA(context: Context) {
        setCoppa(context, CoppaStatus.NOT_CHILD)
    }

    fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        // Each manager gets the same values in list order; nothing is caught here, so an exception
        // from one manager skips the rest and reaches the caller.
        sdkManagers.forEach { it.setGdpr(context, status, consentString) }
    }

    fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        sdkManagers.forEach { it.setCcpa(context, status, consentString) }
    }

    fun setCoppa(context: Context, status: CoppaStatus) {
        sdkManagers.forEach { it.setCoppa(context, status) }
    }

    override fun setAppMuted(isMute: Boolean) {
        // If initializeSdk has not yet stored the context, the call is silently dropped.
        appContext?.let { AppLovinSdk.getInstance(it).settings.setMuted(isMute) }
    }

    override fun openDebugger(context: Context) {
        // Uses the caller's context, so it does not depend on initializeSdk having run.
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    /**
     * Each build method returns a new loader for the given ad unit; format-specific loading lives
     * in those loader classes.
     */
    override fun buildInternalBannerSingleLoader(context: Context, adUnit: DaroBannerAdUnit): AdUnitLoader {
        return InternalDaroMBannerSingleLoader(context, adUnit)
    }

    override fun buildInternalNativeSingleLoader(context: Context, adUnit: DaroNativeAdUnit, adChoicePlacement: DaroNativeAdChoicePlacement): AdUnitLoader {
        return NativeAdLoader(context, adUnit)
    }

    override fun buildInternalInterstitialSingleLoader(context: Context, adUnit: DaroInterstitialAdUnit): AdUnitLoader {
        return InternalDaroMInterstitialSingleLoader(context, adUnit)
    }

    override fun buildAppOpenAdLoader(context: Context, adUnit: DaroAppOpenAdUnit): AdUnitLoader {
        return DaroMAppOpenAdLoader(context, adUnit)
    }

    override fun createRewardedAdLoader(
        context: Context,
        adUnit: DaroRewardedAdUnit
    ): AdUnitLoader {
        return RewardedAdLoader(context, adUnit)
    }

    override fun setUserId(context: Context, userId: String) {
        // Sets the identifier only on the AppLovin SDK settings; the network managers in
        // adNetworksSdk are not called.
        AppLovinSdk.getInstance(context).settings.setUserIdentifier(userId)
    }
}
