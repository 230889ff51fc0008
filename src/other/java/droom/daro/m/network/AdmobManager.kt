/*
 * Starts the Google Mobile Ads SDK as a suspending call. As an ApplovinMediationHelper it keeps
 * the default getLocalExtraParameter, so it adds no extra parameter.
 */
package droom.daro.m.network

import android.content.Context
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object AdmobManager : SdkManager, ApplovinMediationHelper{
    /**
     * The result is computed inside the completion listener, so it shows the adapter status after
     * initialization has finished.
     */
    override suspend fun init(context: Context, isTest: Boolean) = suspendCancellableCoroutine<Boolean> { continuation ->
        MobileAds.initialize(context) { continuation.resume(isInitialized()) }
    }

    // True once the MobileAds adapter reports an initialization state
    private fun isInitialized(): Boolean =
        MobileAds.getInitializationStatus()?.adapterStatusMap?.get(MobileAds::class.java.name)?.initializationState != null
}
