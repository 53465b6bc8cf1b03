/*
 * Registers a banner unit with one line item on the AdStubServer and loads it through
 * AdLimeLoader. It waits until the listener reports success or failure, then checks that the
 * banner exists and is ready. Last, it waits for the server to receive the line item's success
 * track URL.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.adstub.AdStubServer;
import com.talbeza.adlime.core.api.ad.BannerAdView;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.SimpleAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BannerJobTest {

    @Test
    public void bannerLoadsThroughMediationFromTheConfiguredNetwork() throws Exception {
        final AdStubServer server = AdLimeTestSupport.start();
        AdLimeTestSupport.putUnit(server, "banner-1", 1, 13, "com.talbeza.adlime.mediation.banner.AppLovinBanner", "{\"zone_id\":\"z1\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final AtomicInteger loaded = new AtomicInteger();
        // A one-element array lets the anonymous listener store the error, since captured locals
        // must be effectively final.
        final AdError[] failed = new AdError[1];
        AdLimeLoader.loadBanner(context, "banner-1", new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                loaded.incrementAndGet();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                failed[0] = error;
            }
        });
        // The wait ends on either outcome, so a failure is reported by the next assertion instead
        // of a ten-second timeout.
        AdLimeTestSupport.await(() -> loaded.get() > 0 || failed[0] != null);
        assertEquals(null, failed[0]);
        BannerAdView banner = AdLimeLoader.getBanner(context, "banner-1");
        assertNotNull(banner);
        assertTrue(AdLimeLoader.isBannerReady("banner-1"));
        // Polling again instead of asserting once allows the fill request to reach the server
        // after the load callback.
        AdLimeTestSupport.await(() -> server.tracks.toString().contains("fill?a=banner-1"));
    }
}
