/*
 * Loads a type 6 unit, whose line item is native, with a full-screen layout, checks that it is
 * ready and shows it. It waits for the shadow application to record a started activity, and that
 * intent must target MixFullAdActivity.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.ad.mixfull.MixFullAdActivity;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixFullScreenJobTest {

    @Test
    public void mixFullScreenLoadsANativeLineItemAndOpensItsScreen() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "mixfull-1", 6, 1,
                "com.talbeza.adlime.mediation.nativead.AdMobNative", "{\"adunit_id\":\"u4\"}");
        Application app = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadMixFullScreenAd(app, "mixfull-1", NativeAdLayout.getFullLayout1(), AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        assertTrue(AdLimeLoader.isMixFullScreenAdReady("mixfull-1"));
        AdLimeLoader.showMixFullScreenAd("mixfull-1");
        // peek leaves the intent in place so that the get on the next line can take it.
        AdLimeTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MixFullAdActivity.class.getName(), started.getComponent().getClassName());
    }
}
