package droom.daro.core.adunit

import android.content.Context

/**
 * A rewarded unit; [apsSlotUUID] is its Amazon slot, empty when it has none.
 */
class DaroRewardedAdUnit @JvmOverloads constructor(
    key: String,
    private val apsSlotUUID: String = "",
) : DaroDefaultAdUnit(key) {
    /**
     * The slot given at construction is returned unchanged. The context is not read.
     */
    fun getApsSlotUUID(context: Context): String = apsSlotUUID
}
