/*
 * Registers a type 8 unit and asks loadFeedList for 2 ads. After the first callback it checks that
 * this was a load and that getFeedListAds returns two ads.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.SimpleFeedAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedListJobTest {

    @Test
    public void feedListLoadsTheAskedNumberOfFeeds() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "feed-1", 8, 1,
                "com.talbeza.adlime.mediation.feedlist.AdMobFeedList", "{\"adunit_id\":\"u3\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadFeedList(context, "feed-1", 2, new SimpleFeedAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                // The error is added to the event text so an unexpected failure shows its cause in
                // the assertion message.
                events.add("failed " + error);
            }
        });
        // Only the first event is awaited; the assertions then read that entry and the stored ad
        // count.
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        assertEquals(2, AdLimeLoader.getFeedListAds("feed-1").size());
    }
}
