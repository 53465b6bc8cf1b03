/*
 * Loads a splash ad through AdLimeLoader under Robolectric: a unit with one network adapter is put
 * on the ad stub server, the ad is loaded into a new FrameLayout, and the test waits for the
 * listener's first event before checking it and the container's children.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void splashLoadsIntoTheContainer() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "splash-1", 7, 18,
                "com.talbeza.adlime.mediation.splash.ToutiaoSplash", "{\"app_id\":\"a1\",\"code_id\":\"c1\"}");
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout container = new FrameLayout(context);
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadSplashAd(context, "splash-1", container, AdLimeTestSupport.recorder(events));
        // The wait ends at the first event, so only that outcome is checked.
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        // the network's splash view, then the SDK's impression probe
        assertEquals(2, container.getChildCount());
    }
}
