/*
 * init suspends until AdmobInitListener resumes the continuation passed to MobileAds.initialize.
 * No cancellation handler is registered, so cancelling only makes the listener skip its resume.
 */
package droom.daro.mediation.adapter

import android.app.Application
import com.google.android.gms.ads.MobileAds
import droom.daro.SDKConfig
import kotlinx.coroutines.suspendCancellableCoroutine

object AdmobManager : AdSdkManager, ExtraParameterProvider {
    override val name: String = "AdmobManager"

    override suspend fun init(
        application: Application,
        config: SDKConfig,
    ): InitResult =
        suspendCancellableCoroutine { continuation ->
            MobileAds.initialize(
                application,
                AdmobInitListener(continuation),
            )
        }
}
