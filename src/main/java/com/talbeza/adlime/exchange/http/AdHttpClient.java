/*
 * Runs the exchange's HTTP calls on a shared cached thread pool. Every public method funnels into
 * call(), which sends a GET when the body is null and a JSON POST otherwise, reads the body only
 * on status 200, and reports through the callback on the pool thread; a null callback makes the
 * call fire-and-forget. There is no order between calls, and nothing is retried.
 */
package com.talbeza.adlime.exchange.http;

import com.talbeza.adlime.exchange.util.InputStreamUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * The exchange's HTTP calls, run on a pool: a GET, or a POST of a JSON body when one is given.
 * HTTP 200 hands the body to onSuccess; any other status goes to onFail, and a failed connection
 * to onFail(-1). The callbacks run on the pool's thread.
 */
public final class AdHttpClient {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so many ad requests can be in
     * flight at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Applies to both connecting and reading, so a silent server gives up after 15 seconds and
     * ends as onFail(-1).
     */
    private static final int TIMEOUT_MS = 15000;

    public interface AdRequestCallback {
        void onSuccess(String response);

        void onFail(int responseCode);
    }

    private AdHttpClient() {
    }

    public static void request(String url, Map<String, String> headers, AdRequestCallback callback) {
        call(url, headers, null, callback);
    }

    public static void request(String url, Map<String, String> headers, String body, AdRequestCallback callback) {
        call(url, headers, body, callback);
    }

    public static void send(String url, Map<String, String> headers, String body, AdRequestCallback callback) {
        call(url, headers, body, callback);
    }

    public static void execute(String url, Map<String, String> headers, AdRequestCallback callback) {
        call(url, headers, null, callback);
    }

    public static void sendWithoutCallback(String url, Map<String, String> headers, String body) {
        call(url, headers, body, null);
    }

    private static void call(final String url, final Map<String, String> headers, final String body,
                             final AdRequestCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless a response code is read, and is set back to -1 by any exception,
                // including one while reading a 200 body.
                int status = -1;
                String response = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        // Set after the caller's headers, so it replaces any Content-Type they
                        // carried.
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    status = connection.getResponseCode();
                    // Only exactly 200 counts as success; 204 or 404, say, reach onFail with that
                    // code and no body is read.
                    if (status == 200) {
                        InputStream in = connection.getInputStream();
                        try {
                            // A body marked gzip is unwrapped before decoding as UTF-8; closing
                            // the wrapper in the finally also closes the connection's stream.
                            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                                in = new GZIPInputStream(in);
                            }
                            response = InputStreamUtil.readText(in, StandardCharsets.UTF_8);
                        } finally {
                            in.close();
                        }
                    }
                } catch (Exception e) {
                    status = -1;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // The callback runs after the connection is closed, outside the try, on the pool
                // thread.
                if (callback == null) {
                    return;
                }
                if (status == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(status);
                }
            }
        });
    }
}
