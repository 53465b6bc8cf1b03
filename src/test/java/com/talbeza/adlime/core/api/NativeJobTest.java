/*
 * Loads native ads into the SDK's medium layout in two cases. One goes through a network adapter
 * and is checked for a title text view inside the ad view. The other goes through the creative
 * adapter, whose param gives the rating as text, and it must still load and return a view.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeJobTest {

    @Test
    public void nativeAdLoadsIntoTheSdkLayout() throws Exception {
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "native-1", 3, 1,
                "com.talbeza.adlime.mediation.nativead.AdMobNative", "{\"adunit_id\":\"u2\"}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadNativeAd(context, "native-1", NativeAdLayout.getMediumLayout(), AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        View view = AdLimeLoader.getNativeAd(context, "native-1").getAdView();
        assertNotNull(view);
        // The title is looked up by the SDK's own resource id, so it must come from the layout
        // passed to loadNativeAd.
        assertNotNull(view.findViewById(com.talbeza.adlime.R.id.adlime_native_title_text));
    }

    @Test
    public void creativeNativeWithATextRatingStillGivesItsView() throws Exception {
        // The rating N/A is text, not a number, yet the load must still succeed.
        AdLimeTestSupport.putUnit(AdLimeTestSupport.start(), "native-2", 3, 20,
                "com.talbeza.adlime.mediation.nativead.CreativeNative", "{\"native\":{\"title\":\"Sale\",\"rating\":\"N/A\"}}");
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadNativeAd(context, "native-2", NativeAdLayout.getMediumLayout(), AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        assertNotNull(AdLimeLoader.getNativeAd(context, "native-2").getAdView());
    }
}
