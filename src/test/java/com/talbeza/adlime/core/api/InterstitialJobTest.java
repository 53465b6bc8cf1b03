/*
 * Tests interstitial ads in four cases: load and show through AdLimeLoader, a second load started
 * from inside the load callback, the exchange interstitial activity opened with content that is
 * not cached, and a failed load whose ad is destroyed before any retry. The first two register a
 * type 2 unit on the server and poll with AdLimeTestSupport.await. The last two drive the activity
 * or the looper directly.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.ad.InterstitialAd;
import com.talbeza.adlime.core.api.listener.SimpleAdListener;
import com.talbeza.adlime.exchange.inner.Orientation;
import com.talbeza.adlime.exchange.inner.interstitial.html.InterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialJobTest {

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "inter-1", 2, 1,
                "com.talbeza.adlime.mediation.interstitial.AdMobInterstitial", "{\"adunit_id\":\"u1\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        // One recorder serves both load and show, so events holds the full order, with loaded
        // first.
        SimpleAdListener listener = AdLimeTestSupport.recorder(events);
        AdLimeLoader.loadInterstitial(context, "inter-1", listener);
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        assertTrue(AdLimeLoader.isInterstitialReady("inter-1"));
        AdLimeLoader.showInterstitial("inter-1", listener);
        // Waiting for closed and then checking contains only requires that shown came at some
        // point, not at a given position.
        AdLimeTestSupport.await(() -> events.contains("closed"));
        assertTrue(events.contains("shown"));
    }

    @Test
    public void anInterstitialLoadedAgainFromItsLoadCallbackLoadsAgain() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "inter-2", 2, 1,
                "com.talbeza.adlime.mediation.interstitial.AdMobInterstitial", "{\"adunit_id\":\"u2\"}");
        final Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadInterstitial(context, "inter-2", new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                // The nested load passes no listener and runs only on the first callback, so the
                // test passes only if the second load is reported to this same listener.
                if (events.size() == 1) {
                    AdLimeLoader.loadInterstitial(context, "inter-2");
                }
            }
        });
        AdLimeTestSupport.await(() -> events.size() == 2);
    }

    @Test
    public void exchangeInterstitialWithoutItsViewClosesAtOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        // The HTML given is not cached, and the activity is expected to finish already during
        // setup.
        ActivityController<InterstitialActivity> controller = Robolectric.buildActivity(InterstitialActivity.class,
                InterstitialActivity.createIntent(context, "<p>not cached</p>", Orientation.UNDEFINED)).setup();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void aDestroyedInterstitialDropsItsPendingRetry() throws Exception {
        AdLimeTestSupport.start();
        Context context = ApplicationProvider.getApplicationContext();
        // With no active network, loadAd is expected to fail before it returns, as the assertion
        // right after it shows.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<String> events = new ArrayList<>();
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId("inter-3");
        ad.setCL(1);
        ad.setAdListener(AdLimeTestSupport.recorder(events));
        ad.loadAd();
        assertEquals("[failed]", events.toString());
        ad.destroy();
        // Six seconds of looper time lets any retry posted with a delay up to that length run; the
        // events must stay unchanged after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[failed]", events.toString());
    }
}
