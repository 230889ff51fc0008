package droom.daro.mediation.paidevent

import droom.daro.m.plugin.DaroPlugin

/**
 * Provides the paid-event binder for plugins whose encrypted identifier names it.
 */
object PaidEventBinderProvider {

    /**
     * AES key used to decrypt plugin identifiers. While it is `null`, no binder is resolved.
     */
    var key: ByteArray? = null

    /**
     * Returns [ReflectivePaidEventBinder] when [plugin]'s identifier decrypts to `adPaidEvent`,
     * otherwise `null`.
     */
    @JvmStatic
    fun resolveBinder(plugin: DaroPlugin): ReflectivePaidEventBinder? {
        // Without a key nothing can be decrypted, so no binder is returned.
        val decryptionKey = key ?: return null
        val identifier = PaidEventCrypto.decrypt(plugin.identifier, decryptionKey)
            ?.let { String(it, Charsets.UTF_8) }
        // A failed decryption gives a null identifier, which never equals the expected name.
        return if (identifier == "adPaidEvent") ReflectivePaidEventBinder else null
    }
}
