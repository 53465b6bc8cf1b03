/*
 * Marks containers that accept a DecryptErrorListener for read and decryption failures.
 */
package com.talbeza.android.ebook.content.reader

import com.talbeza.bookreader.container.Container

interface StreamContainerListenable : Container {
  fun setListener(listener: DecryptErrorListener)
}
