/*
 * Holds a byte array with a DataInputStream reading over it, starting at 64 bytes.
 */
package jp.welvimex.android.mars.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

final class ReadBuffer {
    ByteArrayInputStream byteStream;
    DataInputStream dataStream;
    byte[] bytes;
    ReadBuffer() {
        allocate(64);
    }
    /**
     * Replaces the array and both streams together, so reads restart at the beginning of the new
     * array.
     */
    final void allocate(int size) {
        bytes = new byte[size];
        byteStream = new ByteArrayInputStream(bytes);
        dataStream = new DataInputStream(byteStream);
    }
}
