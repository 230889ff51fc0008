/*
 * Defines a per-network SDK hook that is also an activity lifecycle listener, with every member
 * given a default so implementers override only what they need. init reports success by default,
 * while the lifecycle callbacks and the GDPR, CCPA and COPPA consent calls are empty.
 */
package droom.daro.m.network

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

interface SdkManager: Application.ActivityLifecycleCallbacks {

    /**
     * Returning true by default means a network with no setup of its own is never counted as
     * failed.
     */
    suspend fun init(context: Context, isTestMode: Boolean): Boolean {
        return true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun grantGdpr(context: Context, consentString: String) {

    }

    fun rejectGdpr(context: Context, consentString: String) {

    }

    fun grantCcpa(context: Context, consentString: String) {

    }

    fun rejectCcpa(context: Context, consentString: String) {

    }

    fun grantCoppa(context: Context) {

    }

    fun rejectCoppa(context: Context) {

    }
}
