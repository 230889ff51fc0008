/*
 * Holds immutable SDK settings that can only be built through Builder, because the constructor is
 * private; unset fields keep false, null or an empty list.
 */
package droom.daro

data class SDKConfig private constructor(
    val isDebugMode: Boolean = false,
    val setAppMuted: Boolean = false,
    val userId: String? = null,
    val testDeviceAdvertisingIds: List<String> = emptyList(),
) {
    class Builder {
        private var isDebugMode = false
        private var setAppMuted = false
        private var userId: String? = null
        private var testDeviceAdvertisingIds: List<String> = emptyList()

        fun setDebugMode(isDebugMode: Boolean) = apply { this.isDebugMode = isDebugMode }
        fun setAppMuted(isMute: Boolean) = apply { this.setAppMuted = isMute }
        fun setUserId(userId: String) = apply { this.userId = userId }
        fun setTestDeviceAdvertisingIds(ids: List<String>) =
            apply { this.testDeviceAdvertisingIds = ids }

        /**
         * Copies the builder's current values, so one Builder can produce several configs; each
         * setter returns the same builder through apply for chaining.
         */
        fun build() = SDKConfig(isDebugMode, setAppMuted, userId, testDeviceAdvertisingIds)
    }
}
