/*
 * Named square texture sides, each a power of two so they pass RequestKey's check.
 */
package jp.welvimex.android.texture;

public enum TextureSize {

    SMALL(256),
    MEDIUM(512),
    LARGE(1024),
    XLARGE(2048);

    public final int pixels;

    TextureSize(final int pixels) {
        this.pixels = pixels;
    }
}
