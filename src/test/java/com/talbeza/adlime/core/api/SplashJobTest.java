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

    /** The code holds no splash adapter, so a configured splash unit ends in a load failure. */
    @Test
    public void splashWithoutAnAdapterFailsToTheListener() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "splash-1", 7, 18,
                "com.talbeza.adlime.mediation.splash.ToutiaoSplash", "{\"code_id\":\"c1\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadSplashAd(context, "splash-1", new FrameLayout(context), AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("failed", events.get(0));
    }
}
