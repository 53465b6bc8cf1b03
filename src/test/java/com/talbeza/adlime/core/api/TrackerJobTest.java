/*
 * Checks that a listener on the AdLimeTracker singleton hears a banner load along with the line
 * item's ids. A unit is put on the ad stub server, a banner is loaded with no load listener of its
 * own, and the tracker's first onAdLoaded record is compared with the unit id, network id and
 * network unit id given to the server.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.tracker.SimpleTrackerListener;
import com.talbeza.adlime.core.api.tracker.TrackerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackerJobTest {

    @Test
    public void trackerListenerHearsTheLineItemOfALoad() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "track-1", 1, 1,
                "com.talbeza.adlime.mediation.banner.AdMobBanner", "{\"adunit_id\":\"net-unit\"}");
        final List<TrackerInfo> loaded = new ArrayList<>();
        AdLimeTracker.getInstance().registerListener(new SimpleTrackerListener() {
            @Override
            public void onAdLoaded(TrackerInfo info) {
                loaded.add(info);
            }
        });
        Context context = ApplicationProvider.getApplicationContext();
        AdLimeLoader.loadBanner(context, "track-1", null);
        AdLimeTestSupport.await(() -> !loaded.isEmpty());
        TrackerInfo info = loaded.get(0);
        assertEquals("track-1", info.getAdUnitId());
        // The network id and the adunit_id are the values passed to putUnit above.
        assertEquals(1, info.getNetworkId());
        assertEquals("net-unit", info.getNetworkAdUnitId());
    }
}
