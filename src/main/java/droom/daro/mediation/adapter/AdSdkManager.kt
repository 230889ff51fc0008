package droom.daro.mediation.adapter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import droom.daro.SDKConfig
import droom.daro.m.consent.CcpaStatus
import droom.daro.m.consent.CoppaStatus
import droom.daro.m.consent.GdprStatus

/**
 * One ad network adapter; being an ActivityLifecycleCallbacks it can be registered with the
 * Application to follow activity changes. Every member but [name] has a default that does
 * nothing (init succeeds), so a network overrides only what it needs.
 */
interface AdSdkManager : Application.ActivityLifecycleCallbacks {
    val name: String

    /**
     * By default it reports InitSuccess without starting anything. A network overrides it to start
     * up and report failure or a skip.
     */
    suspend fun init(application: Application, config: SDKConfig): InitResult = InitSuccess

    /**
     * The consent setters do nothing by default, for networks that have no such setting.
     */
    fun setGdpr(context: Context, status: GdprStatus, consentString: String) {}

    fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {}

    fun setCoppa(context: Context, status: CoppaStatus) {}

    /**
     * The lifecycle callbacks are empty by default, so an adapter overrides only the ones it
     * follows.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
