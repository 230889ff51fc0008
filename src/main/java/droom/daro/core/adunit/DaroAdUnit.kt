package droom.daro.core.adunit

/**
 * An ad unit; [key] is the AppLovin MAX ad unit id that the loaders request.
 */
sealed interface DaroAdUnit {
    /**
     * Every loader requests by this id, and AdUnitLoader exposes it as adUnitId.
     */
    val key: String
}
