package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void splashLoadsIntoTheContainerAndShows() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "splash-1", 7, 18,
                "com.talbeza.adlime.mediation.splash.ToutiaoSplash", "{\"app_id\":\"a1\",\"code_id\":\"c1\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadSplashAd(activity, "splash-1", container, AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        // the splash view reports its show once the container it was placed in is on screen
        activity.setContentView(container);
        AdLimeTestSupport.await(() -> events.contains("closed"));
        assertEquals("[loaded, shown, closed]", events.toString());
    }
}
