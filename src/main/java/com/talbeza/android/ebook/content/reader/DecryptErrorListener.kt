/*
 * Told by containers when a file marked downloaded cannot be read or decrypted.
 */
package com.talbeza.android.ebook.content.reader

interface DecryptErrorListener {
  fun onCancelled()
}
