/*
 * Runs one HTTP GET or POST on a background thread. Every request setting comes from the
 * RequestConfig in params, which must be assigned before executeGet is called. The task opens the
 * connection, applies headers and the timeout, sends the body for POST and reads the status. It
 * then hands the connection to params.onResponse, or null if anything threw. getResponseStream is
 * the static helper a RequestConfig uses to read the body, unwrapping gzip.
 */
package com.talbeza.adlime.core.internal.network;

import android.text.TextUtils;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

final class HttpRequest {

    public HttpRequest() {
        this.tag = "JsonRequest";
        this.params = null;
    }

    private final String tag;

    //region Request parameter
    RequestConfig params;
    //endregion

    //region HttpURLConnection inner logic

    /*
     * Runs the request on a background thread, as GET or POST depending on the configured method.
     * A failed request is reported with a null connection.
     */
    public final void executeGet() {
        // Each call builds a new cached thread pool and submits one task, so the caller returns at
        // once and onResponse later runs on the pool thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public final void run() {
                int method = params.getMethod();
                // A method value other than GET or POST matches neither branch, so onResponse is
                // never called.
                if (method == RequestConfig.RequestMethod.GET) {
                    HttpURLConnection conn = null;
                    try {
                        final String url = params.getUrl();
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setRequestMethod("GET");
                        // The timeout is in seconds and only the connect timeout is set; e.g. 30
                        // becomes 30,000 ms.
                        conn.setConnectTimeout(params.getTimeout() * 1000);
                        Map<String, String> headers = params.getHeaders();
                        if (headers != null && !headers.isEmpty()) {
                            for (String key : headers.keySet()) {
                                conn.setRequestProperty(key, headers.get(key));
                            }
                        }
                        conn.connect();

                        int responseCode = conn.getResponseCode();
                        // 2xx goes to onSuccess and anything else to onFailure, but both pass the
                        // live connection to the same callback, which judges the status itself.
                        if (responseCode >= 200 && responseCode < 300) {
                            onSuccess(conn);
                        } else {
                            onFailure(conn);
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                        onFailure(null);
                    }
                } else if (method == RequestConfig.RequestMethod.POST) {
                    HttpURLConnection conn = null;
                    try {
                        final String url = params.getUrl();
                        final String body = params.getBody();
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setRequestMethod("POST");
                        conn.setConnectTimeout(params.getTimeout() * 1000);
                        // setDoOutput must be set before getOutputStream, or the body cannot be
                        // written.
                        conn.setDoOutput(true);
                        conn.setDoInput(true);
                        Map<String, String> headers = params.getHeaders();
                        if (headers != null && !headers.isEmpty()) {
                            for (String key : headers.keySet()) {
                                conn.setRequestProperty(key, headers.get(key));
                            }
                        }
                        // Send post request
                        PrintWriter pw = new PrintWriter(conn.getOutputStream());
                        // PrintWriter encodes with the platform default charset; a null body makes
                        // write throw, which ends in onFailure(null).
                        pw.write(body);
                        pw.flush();

                        // Reading the status finishes sending the request and blocks until the
                        // response headers arrive.
                        int responseCode = conn.getResponseCode();
                        if (responseCode >= 200 && responseCode < 300) {
                            onSuccess(conn);
                        } else {
                            onFailure(conn);
                        }
                    } catch (Exception | Error e) {
                        onFailure(null);
                    }
                }
            }
        });
    }

    //endregion

    //region Inner logic result

    final void onSuccess(HttpURLConnection conn) {
        /* RequestSender needs parameter for logic. */
        params.onResponse(conn);
    }

    /**
     * Shares onSuccess's behaviour: the same onResponse callback receives the connection, or null
     * when the request threw.
     */
    final void onFailure(HttpURLConnection conn) {
        /* RequestSender needs parameter for logic. */
        params.onResponse(conn);
    }

    //endregion

    //region Request logic

    /* Parameters and response callback of an HTTP request. */
    public interface RequestConfig {
        /**
         * An inner enum class for deciding HTTP Method, GET or POST
         */
        final class RequestMethod {
            /**
             * Values returned by RequestConfig.getMethod and compared in executeGet.
             */
            public static final int GET = 1;
            public static final int POST = 2;
            private static final int[] ALL = new int[]{GET, POST};
            protected RequestMethod() {}
        }

        int getMethod();

        String getUrl();

        String getBody();

        Map<String, String> getHeaders();

        /**
         * In seconds; executeGet multiplies it by 1000.
         */
        int getTimeout();

        /**
         * Runs on the background thread with the open connection, or null when the request threw;
         * it is responsible for reading and disconnecting.
         */
        void onResponse(HttpURLConnection conn);
    }

    //endregion

    //region static method for accessing responseText

    public static InputStream getResponseStream(HttpURLConnection conn) {
        try {
            // HttpURLConnection.getInputStream throws for error statuses such as 404, which leads
            // to the null return below.
            InputStream is = conn.getInputStream();
            if (is != null) {
                String encoding = conn.getContentEncoding();
                if (encoding != null) {
                    // The match is exact and case-sensitive, so only "gzip" is unwrapped; any
                    // other encoding is returned raw.
                    if (TextUtils.equals(encoding, "gzip")) {
                        is = new GZIPInputStream(is);
                    }
                }
            }
            return is;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    //endregion
}
