/*
 * Public entry for HTTP calls. get and post both go through execute, which builds an HttpRequest
 * whose anonymous RequestConfig captures the arguments. It then starts the request in the
 * background. The config's onResponse reads the body as UTF-8 only for status 200, always
 * disconnects a connection it received, and reports to the optional listener on the background
 * thread.
 */
package com.talbeza.adlime.core.internal.network;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.internal.utils.StreamUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

final public class RequestSender {
    /**
     * Executes an HTTP GET request to the specified url and reports the response body or the status code.
     * @param url : HTTP network request target.
     * @param headers : HTTP headers.
     * @param timeout : HTTP timeout.
     * @param listener : Request response listener.
     */
    public static void get(final String url,
                           final Map<String, String> headers,
                           final int timeout,
                           @Nullable final ResponseListener listener) {
        // GET sends no body.
        execute(url, HttpRequest.RequestConfig.RequestMethod.GET, headers, null, timeout, listener);
    }

    public static void post(final String url,
                            final String body,
                            @Nullable final ResponseListener listener) {
        // POST sends no custom headers and always uses a 30-second connect timeout.
        execute(url, HttpRequest.RequestConfig.RequestMethod.POST, null, body, 30, listener);
    }

    private static void execute(final String url,
                                final int method,
                                final Map<String, String> headers,
                                final String body,
                                final int timeout,
                                @Nullable final ResponseListener listener) {
        // A new HttpRequest and config are built for each call, so concurrent requests share no
        // state here.
        final HttpRequest request = new HttpRequest();
        /* inside logic needs to redefined for parameter delivery. */
        request.params = new HttpRequest.RequestConfig() {
            @Override
            public final int getMethod() { return method; }

            @Override
            public final String getUrl() { return url; }

            @Override
            public final String getBody() { return body; }

            @Override
            public final Map<String, String> getHeaders() { return headers; }

            @Override
            public final int getTimeout() { return timeout; }

            @Override
            public final void onResponse(HttpURLConnection conn) {
                // Stays -1 when the connection is null or reading the status throws, so
                // onError(-1) means no status was obtained.
                int responseCode = -1;
                if (conn != null) {
                    try {
                        responseCode = conn.getResponseCode();
                        // Only exactly 200 counts as success; e.g. a 204 reply reaches
                        // onError(204).
                        if (responseCode == 200) {
                            InputStream inputStream = HttpRequest.getResponseStream(conn);
                            String response = StreamUtils.readStream(inputStream, Charset.forName("utf-8"));
                            if (null != listener) listener.onSuccess(response);
                            // The finally block still disconnects before this return completes,
                            // and onError below is skipped.
                            return;
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every path that had a connection, after the body has been read
                        // or after the failure.
                        conn.disconnect();
                    }
                }
                // No connection, a status other than 200, or a failure while reading the response.
                if (null != listener) listener.onError(responseCode);
            }
        };
        request.executeGet();
    }

    /**
     * Receives either the response text or an error code, which is an HTTP status or -1.
     */
    public interface  ResponseListener {
        void onSuccess(String response);

        void onError(int errorCode);
    }
}
