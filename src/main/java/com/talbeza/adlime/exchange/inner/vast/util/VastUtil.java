package com.talbeza.adlime.exchange.inner.vast.util;

import com.talbeza.adlime.core.internal.utils.videocache.CacheService;

public final class VastUtil {

    private VastUtil() {
    }

    /** The path of the downloaded copy of a media URL, or null when it was never downloaded. */
    public static String resolveUrl(String url) {
        return CacheService.getFilePathDiskCache(url);
    }
}
