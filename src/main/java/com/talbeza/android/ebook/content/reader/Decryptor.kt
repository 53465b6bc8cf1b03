/*
 * Turns an encrypted file's bytes into plain bytes, or throws GeneralSecurityException.
 */
package com.talbeza.android.ebook.content.reader

import java.security.GeneralSecurityException

interface Decryptor {
  @Throws(GeneralSecurityException::class)
  fun decrypt(encrypted: ByteArray): ByteArray
}
