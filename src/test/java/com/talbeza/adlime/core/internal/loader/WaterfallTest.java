/*
 * Runs banner loads through AdLimeLoader against units put on the ad stub server to check how a
 * unit falls through its line items. lineItem writes the JSON for one line item with a given
 * adapter class and eCPM. load puts a unit with those items and returns the listener's events once
 * there is at least one. Each test uses its own unit id.
 */
package com.talbeza.adlime.core.internal.loader;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.adstub.AdStubServer;
import com.talbeza.adlime.core.api.AdLimeLoader;
import com.talbeza.adlime.core.api.AdLimeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    private static String lineItem(String medId, String adapterClass, String ecpm) {
        // The name repeats med_id, so getName on the ready line item gives the med_id back; the
        // eCPM goes in as a string and may be empty.
        return "{\"med_id\":\"" + medId + "\",\"name\":\"" + medId + "\",\"ad_type\":1,\"network\":{\"id\":13,\"class\":\""
                + adapterClass + "\",\"param\":{\"zone_id\":\"z\"}},\"priority\":1,\"ecpm\":\"" + ecpm + "\"}";
    }

    /** Loads a banner unit of the given line items, highest eCPM first, and gives what its listener heard. */
    private static List<String> load(String adId, String lineItems) throws Exception {
        AdStubServer server = AdLimeTestSupport.start();
        server.putAdUnit(adId, "{\"ad_name\":\"w\",\"ad_id\":\"" + adId + "\",\"ad_type\":1,"
                + "\"mediation\":{\"parallel_count\":1,\"priority\":2,\"load_mode\":1}}", lineItems);
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> events = new ArrayList<>();
        AdLimeLoader.loadBanner(context, adId, AdLimeTestSupport.recorder(events));
        AdLimeTestSupport.await(() -> !events.isEmpty());
        return events;
    }

    @Test
    public void aLineItemWhoseAdapterCantBeMadeFallsThroughToTheNext() throws Exception {
        // The missing adapter has eCPM 9.0 against 1.0, so it is tried first, and its failure must
        // lead on to AppLovinBanner.
        List<String> events = load("waterfall-1", "[" + lineItem("w-missing", "com.talbeza.adlime.mediation.banner.NoSuchBanner", "9.0")
                + "," + lineItem("w-applovin", "com.talbeza.adlime.mediation.banner.AppLovinBanner", "1.0") + "]");
        assertEquals("[loaded]", events.toString());
        assertEquals("w-applovin", AdLimeLoader.getBannerReadyLineItem("waterfall-1").getName());
    }

    @Test
    public void aLineItemWithoutAnEcpmLoads() throws Exception {
        List<String> events = load("waterfall-3", "[" + lineItem("w-no-ecpm", "com.talbeza.adlime.mediation.banner.AppLovinBanner", "") + "]");
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void aUnitWhoseLineItemsAllFailReportsTheFailure() throws Exception {
        // With its only line item unbuildable, the unit's listener hears failed.
        List<String> events = load("waterfall-2", "[" + lineItem("w-none", "com.talbeza.adlime.mediation.banner.NoSuchBanner", "1.0") + "]");
        assertEquals("[failed]", events.toString());
    }
}
