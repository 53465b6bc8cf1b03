/*
 * Stores each offline or failed track as one small file under adsdk_track_cache in the app's
 * internal files directory, and deletes such files on request. Writes and deletes run on the
 * cache's own thread pool, so cacheTrack and removeTrack return before the file changes. The
 * file-name prefix records whether the content is a full URL or a host-relative suffix.
 * CachedTrackSender reads that back through isDomainTrack.
 */
package com.talbeza.adlime.core.internal.track;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.internal.utils.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *实现了数据的缓存,以及缓存数据的删除
 */

public class TrackerCache {

    private final String cacheTag = "TrackerCache";
    private final String cacheDirName = "adsdk_track_cache";
    private Context context;
    private final String trackPrefix = "track_";
    private final String domainTrackPrefix = "domain_track_";

    File cacheDir;
    ExecutorService executor;
    private static volatile TrackerCache instance = null;


    private TrackerCache(){
        context = AdLime.getDefault().getContext().getApplicationContext();
        // The directory is under getFilesDir, which is private to the app. The result of mkdirs is
        // not checked, so if creation fails, later writes fail inside their own catch.
        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + cacheDirName;
        cacheDir = new File(dirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        executor = Executors.newCachedThreadPool();
    }

    public static TrackerCache getInstance() {
        if (instance == null) {
            synchronized (TrackerCache.class) {
                if (instance == null) {
                    instance = new TrackerCache();
                }
            }
        }
        return instance;
    }

    final void cacheTrack(final String track, final boolean isDomain) {
        // An empty or null track returns before any file work is queued.
        if (TextUtils.isEmpty(track)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    new StringBuilder("cacheTrack: ").append(track);
                    debugLog();
                    // For example, a non-domain track cached at millisecond 1234 is named "track_"
                    // + hashCode + "_1234". The timestamp keeps names apart when the same URL is
                    // cached twice, and a negative hashCode still leaves the "track_" prefix in
                    // front.
                    String fileName = (isDomain ? domainTrackPrefix : trackPrefix) + track.hashCode() + "_" + System.currentTimeMillis();
                    FileUtils.writeString(track, cacheDir, fileName);
                } catch (Exception | Error exOrErr) {
                    exOrErr.printStackTrace();
                }
            }
        });
    }

    /**
     * A file that is already gone is ignored, so removing the same name twice does no harm.
     */
    final void removeTrack(final String fileName) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    "removeTrack: ".concat(fileName);
                    debugLog();
                    File file = new File(cacheDir, fileName);
                    if (file.exists()) {
                        "removeTrack Result: ".concat(String.valueOf(file.delete()));
                        debugLog();
                    }
                } catch (Exception | Error exOrErr) {
                    exOrErr.printStackTrace();
                }
            }
        });
    }

    /**
     * 缓存的跟踪记录
     */
    static final class CachedTrack{
        String fileName;
        String content;
        boolean isDomain;
    }

    static boolean isDomainTrack(String fileName) {
        // The prefix must stay equal to domainTrackPrefix. A plain "track_" name never starts with
        // it, so the two kinds never overlap.
        return fileName.startsWith("domain_track_");
    }

    static void debugLog() {
    }
}
