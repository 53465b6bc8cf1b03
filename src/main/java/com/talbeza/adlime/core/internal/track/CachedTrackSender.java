/*
 * Replays track requests that TrackerCache saved to disk. When the device is online, it reads each
 * file in the cache directory whose name starts with a track prefix and sends its content as a GET
 * request. A file is deleted only after its request succeeds. A domain track holds a full URL,
 * while any other track holds a suffix that is appended to the first configured track host.
 * Tracker.postInstruction runs it on its executor because it reads files and waits on nothing
 * else.
 */
package com.talbeza.adlime.core.internal.track;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.TrackingConfig;
import com.talbeza.adlime.core.internal.network.RequestSender;
import com.talbeza.adlime.core.internal.utils.FileUtils;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CachedTrackSender implements Runnable {
    final Tracker tracker;

    public CachedTrackSender(Tracker t) {
        tracker = t;
    }

    /**
     * 判断当前网络状态,发送缓存数据
     */
    @Override
    public final void run() {
        try {
            // The offline check comes first so that no file is read or deleted, and everything
            // stays for a later run.
            if (!NetworkUtil.isNetworkConnected(tracker.context)) {
                LogUtil.d("Tracker", "Network Is Not Connected");
                return;
            }
            final TrackerCache cache = TrackerCache.getInstance();
            File[] files = cache.cacheDir.listFiles(new FilenameFilter() {
                @Override
                public final boolean accept(File dir, String name) {
                    new StringBuilder("accept, ").append(dir.getAbsolutePath()).append(", name: ").append(name);
                    TrackerCache.debugLog();
                    // Both prefixes match the names that TrackerCache.cacheTrack produces, so any
                    // other file in the directory is ignored.
                    return name.startsWith("track_") || name.startsWith("domain_track_");
                }
            });
            List<TrackerCache.CachedTrack> tracks = new ArrayList<>();
            // If listFiles returns null because the directory is missing or unreadable, this loop
            // throws and the outer catch ends the run.
            for (File file : files) {
                String content = FileUtils.readFileToString(file);
                // An empty file is skipped but not removed, so it remains in the directory.
                if (!TextUtils.isEmpty(content)) {
                    TrackerCache.CachedTrack track = new TrackerCache.CachedTrack();
                    track.fileName = file.getName();
                    track.content = content;
                    track.isDomain = TrackerCache.isDomainTrack(track.fileName);
                    tracks.add(track);
                }
            }
            if (tracks.isEmpty()) {
                LogUtil.d("Tracker", "No Cached Track");
            }
            for (final TrackerCache.CachedTrack track : tracks) {
                "Send Cached Track: ".concat(track.content);
                final Tracker.TrackCallback callback = new Tracker.TrackCallback() {
                    @Override
                    public final void onResult(boolean result) {
                        // On failure nothing happens: the file stays and is retried on the next
                        // run. Unlike Tracker.doTrack, a failure does not write a second copy.
                        if (result) {
                            cache.removeTrack(track.fileName);
                        }
                    }
                };
                String url = track.isDomain ? track.content : TrackingConfig.firstOrDefault(tracker.getConfig().trackList, "https://track.adlime.net/") + track.content;
                HashMap<String, String> header = new HashMap<>();
                header.put("Connection", "keep-Alive");
                RequestSender.get(url, header, 15, new RequestSender.ResponseListener() {
                    @Override
                    public final void onSuccess(String result) {
                        callback.onResult(true);
                    }

                    @Override
                    public final void onError(int statusCode) {
                        "doTrack Fail StatusCode: ".concat(String.valueOf(statusCode));
                        callback.onResult(false);
                    }
                });
            }
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }
}
