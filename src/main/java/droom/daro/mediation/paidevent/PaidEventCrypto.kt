package droom.daro.mediation.paidevent

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Key derivation and AES-GCM decryption for plugin identifiers.
 */
object PaidEventCrypto {

    private const val TAG_LENGTH = 128

    /** Derives the AES key as the SHA-256 digest of [appKey]'s UTF-8 bytes. */
    fun deriveKey(appKey: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(appKey.toByteArray(Charsets.UTF_8))

    /** Base64 `IV || ciphertext || tag` → the plaintext bytes. Returns `null` on failure. */
    fun decrypt(base64: String, key: ByteArray): ByteArray? = try {
        // The first 12 bytes are the GCM nonce; input shorter than 12 bytes throws here and yields
        // null.
        val raw = Base64.decode(base64, Base64.NO_WRAP)
        val iv = raw.copyOfRange(0, 12)
        val cipherWithTag = raw.copyOfRange(12, raw.size) // JCA includes the tag in the ciphertext.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A 128-bit tag means the last 16 bytes of the payload are the tag; a wrong key or altered
        // data fails authentication in doFinal.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_LENGTH, iv))
        cipher.doFinal(cipherWithTag)
    } catch (e: Exception) {
        // Any failure, including bad Base64, maps to null so callers treat it as no match.
        null
    }
}
