/*
 * Converts a MaxAd's revenue into integer units scaled by 1000, tags it as USD with a precision
 * code, and passes all three to the optional listener.
 */
package droom.daro.a.util

import com.applovin.mediation.MaxAd
import kotlin.math.roundToInt

object DaroMPaidEventHandlerUtil {
    fun handlePaidEvent(ad: MaxAd, listener: ((Int, String, Int) -> Unit)?) {
        listener?.invoke(
            (ad.revenue * 1000).roundToInt(),
            "USD",
            when (ad.revenuePrecision) {
                "estimated" -> 1
                "publisher_defined" -> 2
                "exact" -> 3
                else -> 0
            },
        )
    }
}
