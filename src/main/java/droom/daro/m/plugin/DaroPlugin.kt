package droom.daro.m.plugin

/**
 * A plugin registered with Daro.registerPlugin; [identifier] is its encrypted name.
 */
interface DaroPlugin {
    /**
     * Kept as given. Nothing in this interface reads its contents.
     */
    val identifier: String
}
