package com.talbeza.adlime.core.libs.download;

import android.content.Context;

/**
 * The download service's entry; the SDK's media downloads run through VideoDownloader, so there is
 * nothing to set up at start.
 */
public final class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
