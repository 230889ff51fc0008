/*
 * Entry-point object that prepares shared state and passes initialization to the core SDK, using
 * one lazily built DaroAdapterImpl as its adapter. Both init paths first put the native layout ids
 * into ResourcesHolder. When the manifest has a non-empty APP_KEY, they also derive the paid-event
 * key from it, and only then call the core. Consent setters go straight to the adapter, the
 * deprecated grant and reject methods forward to them with a fixed status, and user id and
 * debugger calls go through the core SDK.
 */
package droom.daro.m

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import droom.daro.DaroCoreSDK
import droom.daro.SDKConfig
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.CoppaStatus
import droom.daro.m.consent.GdprStatus
import droom.daro.m.plugin.DaroPaidEventBinder
import droom.daro.m.plugin.DaroPlugin
import droom.daro.mediation.m.resources.ResourcesHolder
import droom.daro.mediation.paidevent.PaidEventBinderProvider
import droom.daro.mediation.paidevent.PaidEventCrypto
import droom.daro.mediation.resources.NativeAdLayoutIds

object Daro: DaroCoreSDK.Bridge {
    @JvmField
    val SDK_VERSION = "1.3.16".ifBlank { "debug" }
    /**
     * Holds the single adapter for this object; every use reads adapterLazy.value, so all calls
     * reach the same DaroAdapterImpl.
     */
    private val adapterLazy : Lazy<DaroAdapterImpl> = lazy { DaroAdapterImpl() }

    /**
     * Runs when the object is first touched and forces the lazy adapter, so the core has an
     * adapter before any init call; if the core already holds one, that one is kept.
     */
    init {
        DaroCoreSDK.setAdapterIfAbsent(adapterLazy.value)
    }

    /**
     * Resources and the paid-event key are set before DaroCoreSDK.init so they are already in
     * place while the core starts the adapter.
     */
    override fun init(application: Application, sdkConfig: SDKConfig) {
        ResourcesHolder.resources = NativeAdLayoutIds.INSTANCE
        // With no usable APP_KEY this block is skipped and any key set earlier stays as it was.
        readPluginKey(application)?.let {
            PaidEventBinderProvider.key = PaidEventCrypto.deriveKey(it)
        }
        DaroCoreSDK.init(adapterLazy.value, application, SDK_VERSION, sdkConfig)
    }

    /**
     * Same preparation as init, but it suspends on the core's adapter setup and returns that
     * Boolean result.
     */
    override suspend fun initAsync(application: Application, sdkConfig: SDKConfig): Boolean {
        ResourcesHolder.resources = NativeAdLayoutIds.INSTANCE
        readPluginKey(application)?.let {
            PaidEventBinderProvider.key = PaidEventCrypto.deriveKey(it)
        }
        return DaroCoreSDK.initAdapter(adapterLazy.value, application, SDK_VERSION, sdkConfig)
    }

    /**
     * Reads the `APP_KEY` meta-data from the manifest; a missing or empty value yields `null`.
     */
    private fun readPluginKey(application: Application): String? {
        val metadataKey = "APP_KEY"
        // GET_META_DATA is needed for metaData to be filled in; metaData is null when the app
        // declares none, and the safe calls below turn that into null.
        val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(metadataKey)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Registers a [DaroPlugin] and returns its [DaroPaidEventBinder], or `null`.
     */
    fun registerPlugin(plugin: DaroPlugin): DaroPaidEventBinder? =
        PaidEventBinderProvider.resolveBinder(plugin)

    /**
     * Goes through the adapter the core holds, which is the one from setAdapterIfAbsent; the
     * consent setters below use adapterLazy directly instead.
     */
    override fun setAppMuted(isMute: Boolean) {
        DaroCoreSDK.daroAdapter.setAppMuted(isMute)
    }

    @JvmOverloads
    fun setGdpr(context: Context, status: GdprStatus, consentString: String = "") {
        adapterLazy.value.setGdpr(context, status, consentString)
    }

    @JvmOverloads
    fun setCcpa(context: Context, status: CcpaStatus, consentString: String = "") {
        adapterLazy.value.setCcpa(context, status, consentString)
    }

    fun setCoppa(context: Context, status: CoppaStatus) {
        adapterLazy.value.setCoppa(context, status)
    }

    /**
     * @deprecated Use [setGdpr] with [GdprStatus.OPT_IN] instead.
     */
    @Deprecated(
        message = "Use setGdpr(context, GdprStatus.OPT_IN, consentString) instead.",
        replaceWith = ReplaceWith("setGdpr(context, GdprStatus.OPT_IN, consentString)", "droom.daro.m.consent.GdprStatus")
    )
    /**
     * Kept for the Bridge interface; each deprecated grant or reject method only picks a fixed
     * status and calls the matching setter.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        setGdpr(context, GdprStatus.OPT_IN, consentString)
    }

    /**
     * @deprecated Use [setGdpr] with [GdprStatus.OPT_OUT] instead.
     */
    @Deprecated(
        message = "Use setGdpr(context, GdprStatus.OPT_OUT, consentString) instead.",
        replaceWith = ReplaceWith("setGdpr(context, GdprStatus.OPT_OUT, consentString)", "droom.daro.m.consent.GdprStatus")
    )
    override fun rejectGdpr(context: Context, consentString: String) {
        setGdpr(context, GdprStatus.OPT_OUT, consentString)
    }

    /**
     * @deprecated Use [setCcpa] with [CcpaStatus.OPT_IN] instead.
     */
    @Deprecated(
        message = "Use setCcpa(context, CcpaStatus.OPT_IN, consentString) instead.",
        replaceWith = ReplaceWith("setCcpa(context, CcpaStatus.OPT_IN, consentString)", "droom.daro.m.consent.CcpaStatus")
    )
    override fun grantCCPA(context: Context, consentString: String) {
        setCcpa(context, CcpaStatus.OPT_IN, consentString)
    }

    /**
     * @deprecated Use [setCcpa] with [CcpaStatus.OPT_OUT] instead.
     */
    @Deprecated(
        message = "Use setCcpa(context, CcpaStatus.OPT_OUT, consentString) instead.",
        replaceWith = ReplaceWith("setCcpa(context, CcpaStatus.OPT_OUT, consentString)", "droom.daro.m.consent.CcpaStatus")
    )
    override fun rejectCCPA(context: Context, consentString: String) {
        setCcpa(context, CcpaStatus.OPT_OUT, consentString)
    }

    /**
     * @deprecated Use [setCoppa] with [CoppaStatus.CHILD] instead.
     */
    @Deprecated(
        message = "Use setCoppa(context, CoppaStatus.CHILD) instead.",
        replaceWith = ReplaceWith("setCoppa(context, CoppaStatus.CHILD)", "droom.daro.m.consent.CoppaStatus")
    )
    override fun grantCOPPA(context: Context) {
        setCoppa(context, CoppaStatus.CHILD)
    }

    /**
     * @deprecated Use [setCoppa] with [CoppaStatus.NOT_CHILD] instead.
     */
    @Deprecated(
        message = "Use setCoppa(context, CoppaStatus.NOT_CHILD) instead.",
        replaceWith = ReplaceWith("setCoppa(context, CoppaStatus.NOT_CHILD)", "droom.daro.m.consent.CoppaStatus")
    )
    override fun rejectCOPPA(context: Context) {
        setCoppa(context, CoppaStatus.NOT_CHILD)
    }

    /**
     * User id and debugger requests go through the core rather than through the adapter held here.
     */
    override fun setUserId(context: Context, userId: String) {
        DaroCoreSDK.setUserId(context, userId)
    }

    override fun openDebugger(context: Context) {
        DaroCoreSDK.openDebuggerOnMainThread(context)
    }
}
