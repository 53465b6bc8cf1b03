/*
 * Decrypts content bytes with AES-CBC, deriving the key and IV by MD5 from the password and an
 * embedded salt.
 */
package com.talbeza.android.ebook.content

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Content file decoder that using AES encryption.
 * @param password Decryption password.
 */
class ContentDecryptor(private val password: ByteArray) {
    fun decrypt(content: ByteArray): ByteArray {
        // Bytes 8 to 15 hold the salt, so input shorter than 16 bytes throws.
        val salt = content.copyOfRange(8, 16)
        val data = content.copyOfRange(16, content.size)

        val md5 = MessageDigest.getInstance("MD5")
        val key = md5.digest(password + salt).let { SecretKeySpec(it, "AES") }
        // The IV hashes the key, password and salt; each MD5 digest is 16 bytes, giving AES-128.
        val initializeVector = md5.digest(key.encoded + password + salt).let { IvParameterSpec(it) }

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, initializeVector)
        return cipher.doFinal(data)
    }
}
