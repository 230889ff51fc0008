/*
 * Turns the Google Mobile Ads initialization callback into one InitResult for a suspended
 * coroutine. When the callback fires, it ignores its argument and reads the global adapter status
 * map, then checks the entry keyed by the MobileAds class name. Only a READY state resumes with
 * success.
 */
package droom.daro.mediation.adapter

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdmobInitListener(
    private val continuation: CancellableContinuation<InitResult>,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initStatus: InitializationStatus) {
        // Skips resuming if the coroutine was cancelled or already resumed, since resuming it a
        // second time would throw.
        if (continuation.isActive) {
            val stateMap = MobileAds.getInitializationStatus()?.adapterStatusMap
            val mobileAdsStatus = stateMap?.get(MobileAds::class.java.name)
            val initState = mobileAdsStatus?.initializationState
            continuation.resume(
                if (initState == AdapterStatus.State.READY) {
                    InitSuccess
                } else {
                    InitFailed("MobileAds initialization status not available")
                },
            )
        }
    }
}
