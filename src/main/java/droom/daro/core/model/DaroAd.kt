package droom.daro.core.model

/**
 * A loaded ad. Revenue reaches the paid-event listener as micros, a currency code and a
 * precision code (1 estimated, 2 publisher defined, 3 exact, 0 other).
 */
abstract class DaroAd {
    abstract fun destroy()

    /**
     * Revenue arrives in micros as an Int, with the precision code given as a number.
     */
    abstract fun setPaidEventListenerInternal(listener: (valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit)

    /**
     * The plugin's form: the listener gets this ad, the revenue in currency units and the
     * currency code.
     */
    fun setPaidEventListener(listener: (ad: DaroAd, revenue: Double, currencyCode: String) -> Unit) {
        // For example, 9000 micros becomes 9000 / 1_000_000.0 = 0.009 currency units. The
        // precision code is dropped here.
        setPaidEventListenerInternal { valueMicros, currencyCode, _ ->
            listener(this, valueMicros / 1_000_000.0, currencyCode)
        }
    }
}
