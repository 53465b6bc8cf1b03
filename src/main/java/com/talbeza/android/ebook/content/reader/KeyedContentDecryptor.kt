/*
 * Adapts ContentDecryptor to the Decryptor interface by building one instance from the key at
 * construction and reusing it for every decrypt call.
 */
package com.talbeza.android.ebook.content.reader

import com.talbeza.android.ebook.content.ContentDecryptor
import java.security.GeneralSecurityException

class KeyedContentDecryptor(contentKey: ByteArray) : Decryptor {
  private val decryptor: ContentDecryptor

  init {
    decryptor = ContentDecryptor(contentKey)
  }

  @Throws(GeneralSecurityException::class)
  override fun decrypt(encrypted: ByteArray): ByteArray {
    return decryptor.decrypt(encrypted)
  }
}
