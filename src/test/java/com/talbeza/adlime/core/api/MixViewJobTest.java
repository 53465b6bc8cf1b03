/*
 * Loads a type 5 unit, whose single line item is a banner adapter, with a large native layout. It
 * checks that the first callback is loaded, that the ad is ready and that it provides a view.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixViewJobTest {

    @Test
    public void mixViewLoadsABannerLineItem() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "mix-1", 5, 13,
                "com.talbeza.adlime.mediation.banner.AppLovinBanner", "{\"zone_id\":\"z3\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        // The layout is a native one while the line item is a banner, so this checks that the view
        // comes through from a banner line item.
        AdLimeLoader.loadMixViewAd(context, "mix-1", NativeAdLayout.getLargeLayout1(), AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        assertTrue(AdLimeLoader.isMixViewAdReady("mix-1"));
        assertNotNull(AdLimeLoader.getMixViewAd(context, "mix-1").getAdView());
    }
}
