/*
 * Loads a type 4 unit through AdLimeLoader with one listener that records load, show and close in
 * events, a load failure in failed and the reward in reward. After loading it checks readiness,
 * shows the video and waits for close. It then expects shown and a reward amount of 1.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.SimpleRewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoJobTest {

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "reward-1", 4, 13,
                "com.talbeza.adlime.mediation.rewardedvideo.AppLovinRewardedVideo", "{\"zone_id\":\"z2\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        // Single-element arrays let the anonymous listener store values, as captured locals must
        // be effectively final.
        final AdError[] failed = new AdError[1];
        final RewardedVideoAd.RewardItem[] reward = new RewardedVideoAd.RewardItem[1];
        SimpleRewardedVideoAdListener listener = new SimpleRewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                failed[0] = error;
            }

            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onRewarded(RewardedVideoAd.RewardItem item) {
                reward[0] = item;
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
        AdLimeLoader.loadRewardedVideo(context, "reward-1", listener);
        // The wait ends on either outcome, so assertNull reports a failed load at once instead of
        // a ten-second timeout.
        AdLimeTestSupport.await(() -> events.contains("loaded") || failed[0] != null);
        assertNull(failed[0]);
        assertTrue(AdLimeLoader.isRewardedVideoReady("reward-1"));

        // The same listener is passed again, so the show, reward and close callbacks land in the
        // same holders.
        AdLimeLoader.showRewardedVideo("reward-1", listener);
        AdLimeTestSupport.await(() -> events.contains("closed"));
        assertTrue(events.contains("shown"));
        // The reward is checked after the close wait, so onRewarded must have arrived by the time
        // the ad closed.
        assertEquals(1, reward[0].getAmount());
    }
}
