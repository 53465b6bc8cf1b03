/*
 * download runs fetch on one shared background thread, so downloads queue one after another, and
 * then posts the result to the main looper. fetch reuses a file already cached under the URL's
 * name. Otherwise it streams the response into a .part file and renames it into place, so a
 * half-written file is never taken for a finished one.
 */
package com.talbeza.adlime.core.internal.utils.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a creative's media file into {@link CacheService}'s folder and reports on the main
 * thread whether the file is there.
 */
public final class VideoDownloader {

    /**
     * With a single thread, two downloads of the same URL never write the same .part file at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface VideoDownloaderListener {
        void onComplete(boolean success);
    }

    private VideoDownloader() {
    }

    public static void download(Context context, final String url, final VideoDownloaderListener listener) {
        // The application context keeps the queued task from holding on to a short-lived caller
        // such as an Activity.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean success = fetch(appContext, url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(success);
                    }
                });
            }
        });
    }

    private static boolean fetch(Context context, String url) {
        if (url == null) {
            return false;
        }
        File target = CacheService.fileFor(context, url);
        if (target.isFile()) {
            return true;
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 is a failure, and no file is written.
            if (connection.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            // Removes the partial file so that a retry starts from scratch.
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
