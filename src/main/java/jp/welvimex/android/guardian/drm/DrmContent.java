/*
 * Wraps a protected content file opened by native code, together with its list of chunks. `open`
 * hands the path to `nativeOpen`, which returns the instance with its chunks, type strings and
 * stream pointer already set, since the private constructor sets none of them. Each `Chunk` reads,
 * seeks and reports position through its own native methods, and a key can be passed to get
 * decrypted bytes or the decrypted size. `close` calls `nativeClose` at most once, tracked by
 * `mOpened`.
 */
package jp.welvimex.android.guardian.drm;

import java.io.IOException;

public class DrmContent {
    private Chunk[] chunks;
    private String format_type;
    /**
     * Starts true because the instance comes back from `nativeOpen` already open; `close` clears
     * it so later calls skip `nativeClose`.
     */
    private boolean mOpened = true;
    // Set by native code.
    private long stream_pointer;
    private String form_type;

    private DrmContent() {
    }

    private native void nativeClose();

    private static native DrmContent nativeOpen(String str);

    public static class Chunk {
        /**
         * Whence values for `seek(offset, whence)`, passed unchanged to `nativeSeek`.
         */
        public static final int SEEK_CUR = 1;
        public static final int SEEK_END = 2;
        public static final int SEEK_SET = 0;
        private int index;
        private long size;
        private long stream_pointer;
        private String type;

        private native byte[] nativeGetDigest();

        private native long nativeGetSizeWithDecrypt(byte[] key);

        private native int nativeRead(byte[] buffer, int offset, int length);

        private native int nativeReadWithDecrypt(byte[] buffer, int offset, int length, byte[] key);

        private native void nativeSeek(long offset, int whence);

        private native long nativeTell();

        public byte[] getDigest() {
            return nativeGetDigest();
        }

        public String getHexDigest() {
            byte[] digest = getDigest();
            StringBuilder sb = new StringBuilder();
            // Each byte widens to an int with its sign, so the mask brings it back to 0..255: byte
            // -1 gives "ff". A single digit gets a leading zero, so 10 gives "0a" and every byte
            // takes two lowercase characters.
            for (int i : digest) {
                String hexString = Integer.toHexString(i & 255);
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
            return sb.toString();
        }

        public int read(byte[] buffer, int offset, int length) {
            return nativeRead(buffer, offset, length);
        }

        public int read(byte[] buffer, int offset, int length, byte[] key) {
            return nativeReadWithDecrypt(buffer, offset, length, key);
        }

        public long tell() {
            return nativeTell();
        }

        public void seek(long offset, int whence) {
            nativeSeek(offset, whence);
        }

        public String getType() {
            return this.type;
        }

        public long getSize() {
            return this.size;
        }

        /**
         * Asks native code for the size with the key, unlike `getSize`, which returns the stored
         * field.
         */
        public long getSizeWithDecrypt(byte[] key) {
            return nativeGetSizeWithDecrypt(key);
        }

        @Override // java.lang.Object
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("type: " + this.type + "\n");
            stringBuffer.append("size: " + this.size + "\n");
            StringBuilder sb = new StringBuilder();
            sb.append("sha256: ");
            // Keeps the first 10 hex characters, which are the first 5 digest bytes; a digest
            // shorter than 5 bytes makes `substring` throw.
            sb.append(getHexDigest().substring(0, 10));
            stringBuffer.append(sb.toString());
            return stringBuffer.toString();
        }
    }

    public static DrmContent open(String str) throws IOException {
        return nativeOpen(str);
    }

    public void close() {
        if (this.mOpened) {
            nativeClose();
            this.mOpened = false;
        }
    }

    public boolean isClosed() {
        return !this.mOpened;
    }

    public String getFormType() {
        return this.form_type;
    }

    public String getFormatType() {
        return this.format_type;
    }

    public Chunk[] getChunks() {
        return this.chunks;
    }
}
