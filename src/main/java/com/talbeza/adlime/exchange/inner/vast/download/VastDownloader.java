package com.talbeza.adlime.exchange.inner.vast.download;

import android.content.Context;

import com.talbeza.adlime.core.internal.utils.videocache.VideoDownloader;

/**
 * Downloads a VAST media file into the SDK's video cache; the listener hears on the main thread
 * whether the file is there.
 */
public final class VastDownloader {

    public interface DownloadListener {
        void onComplete(boolean success);
    }

    private VastDownloader() {
    }

    public static void download(Context context, String url, final DownloadListener listener) {
        VideoDownloader.download(context, url, new VideoDownloader.VideoDownloaderListener() {
            @Override
            public void onComplete(boolean success) {
                listener.onComplete(success);
            }
        });
    }
}
