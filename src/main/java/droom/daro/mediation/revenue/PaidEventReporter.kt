/*
 * Converts a MaxAd's revenue into whole micros plus a numeric precision code, logs both when
 * logging is on, and hands them with a currency to the callback.
 */
package droom.daro.mediation.revenue

import com.applovin.mediation.MaxAd
import droom.daro.mediation.logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode

object PaidEventReporter {
    fun reportPaidEvent(ad: MaxAd, onAdRevenuePaid: ((valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit)?) {
        // With no callback, nothing is converted or logged.
        onAdRevenuePaid ?: return

        // Revenue in micros, rounded half-up to a whole number
        val valueMicros = BigDecimal.valueOf(ad.revenue).movePointRight(6)
            .setScale(0, RoundingMode.HALF_UP).toInt()

        // 1 = estimated, 2 = publisher defined, 3 = exact, 0 = anything else
        val precisionType = when(ad.revenuePrecision) {
            "estimated" -> 1
            "publisher_defined" -> 2
            "exact" -> 3
            else -> 0
        }

        // The currency is always USD, whatever the ad reports.
        val currencyCode = "USD"

        if (Logger.isEnabled) {
            Logger.logTagged("PaidEvent", "format=${ad.format.label}, revenue=${ad.revenue}, " +
                "valueMicros=$valueMicros, currency=$currencyCode, precision=${ad.revenuePrecision}($precisionType)")
        }

        onAdRevenuePaid(valueMicros, currencyCode, precisionType)
    }
}
