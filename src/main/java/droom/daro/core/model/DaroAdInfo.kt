package droom.daro.core.model

/**
 * The network that served an ad and the request's latency in milliseconds.
 */
interface DaroAdInfo {
    val networkName: String?
    val latency: Int

    companion object {
        /**
         * Default until a load sets the info: a null network name and zero latency.
         */
        @JvmField
        val EMPTY: DaroAdInfo = object : DaroAdInfo {
            override val networkName: String? = null
            override val latency: Int = 0
        }
    }
}
