package com.talbeza.adlime.core.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.adstub.AdStubServer;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.SimpleAdListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the SDK against the loopback stand-in server and runs the main looper while the SDK's
 * background threads work.
 */
public final class AdLimeTestSupport {

    public static final String APP_ID = "app-test";

    private AdLimeTestSupport() {
    }

    private static AdStubServer server;

    /** One server for all tests: the SDK keeps the global config, with its track URL, for the process. */
    public static synchronized AdStubServer start() throws Exception {
        if (server == null) {
            server = new AdStubServer();
        }
        Application app = ApplicationProvider.getApplicationContext();
        AdLime.getDefault().setTestServer(server.url());
        AdLime.getDefault().init(app, APP_ID);
        return server;
    }

    /** One ad unit of the given type with one line item of the given network and adapter. */
    public static void putUnit(AdStubServer server, String adId, int adType, int networkId, String adapterClass, String param) {
        server.putAdUnit(adId,
                "{\"ad_name\":\"" + adId + "\",\"ad_id\":\"" + adId + "\",\"ad_type\":" + adType
                        + ",\"mediation\":{\"parallel_count\":1,\"priority\":1,\"load_mode\":1}}",
                "[{\"med_id\":\"" + adId + "-1\",\"name\":\"" + adId + "\",\"ad_type\":" + adType
                        + ",\"network\":{\"id\":" + networkId + ",\"class\":\"" + adapterClass + "\",\"param\":" + param
                        + "},\"priority\":1,\"ecpm\":\"1.0\",\"events\":{\"request_track_url\":\"req?a=" + adId
                        + "\",\"success_track_url\":\"fill?a=" + adId + "\"}}]");
    }

    /** A listener that writes "loaded", "failed", "shown" and "closed" into events as they come. */
    public static SimpleAdListener recorder(final List<String> events) {
        return new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                events.add("failed");
            }

            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
