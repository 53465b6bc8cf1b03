package com.socdm.d.adgeneration.video;

/**
 * The default video setting of ads.
 */
public final class VideoDefaults {

    public static final int DEFAULT = 0;

    private VideoDefaults() {
    }
}
