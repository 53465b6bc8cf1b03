/*
 * Opens an entry's content by path as a stream, with failures reported as IOException.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public interface EntryOpener {
  /**
   * エントリの内容を読み出すためのInputStreamを開きます。
   */
  InputStream open(@NonNull String path) throws IOException;
}
