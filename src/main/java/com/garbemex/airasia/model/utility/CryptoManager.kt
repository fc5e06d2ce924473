/*
 * Encrypts and decrypts strings with AES in CBC mode, each stored as one Base64 string with its IV
 * in front; Utils uses it for its encrypted preferences.
 */
package com.garbemex.airasia.model.utility

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES encryption of the values the app keeps in its encrypted preferences. */
object CryptoManager {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * SHA-256 yields 32 bytes, so this is an AES-256 key, the same on every run.
     */
    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest("com.garbemex.airasia".toByteArray()), "AES"
    )

    /** Base64 of a random IV followed by the cipher text; null stays null. */
    fun encryption(plainText: String?): String? {
        if (plainText == null) return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Initialising without an IV makes the provider pick a random 16-byte one, so the same
        // text encrypts differently each time.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.iv + cipher.doFinal(plainText.toByteArray()), Base64.NO_WRAP)
    }

    fun decryption(cipherText: String?): String? {
        if (cipherText == null) return null
        val bytes = Base64.decode(cipherText, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first 16 bytes are the IV; input shorter than that, or not written by encryption,
        // throws here or in doFinal.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16))
    }
}
