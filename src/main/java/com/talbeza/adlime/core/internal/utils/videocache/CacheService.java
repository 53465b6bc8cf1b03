package com.talbeza.adlime.core.internal.utils.videocache;

import android.content.Context;

import com.talbeza.adlime.core.internal.utils.Md5Utils;

import java.io.File;

/**
 * Where downloaded creative media lie on disk: one file per URL in the app's cache folder.
 */
public final class CacheService {

    private static File cacheDir;

    private CacheService() {
    }

    static synchronized File fileFor(Context context, String url) {
        if (cacheDir == null) {
            cacheDir = new File(context.getApplicationContext().getCacheDir(), "adlime_video");
            cacheDir.mkdirs();
        }
        return new File(cacheDir, Md5Utils.md5(url));
    }

    /**
     * The path of a downloaded file, or null when the URL was never downloaded.
     */
    public static synchronized String getFilePathDiskCache(String url) {
        if (cacheDir == null || url == null) {
            return null;
        }
        File file = new File(cacheDir, Md5Utils.md5(url));
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
