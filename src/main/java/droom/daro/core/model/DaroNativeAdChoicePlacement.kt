package droom.daro.core.model

/**
 * The corner of a native ad that holds the network's ad choices icon.
 */
enum class DaroNativeAdChoicePlacement {
    TOP_LEFT,
    /**
     * The default loader always asks for TOP_RIGHT for native units.
     */
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
