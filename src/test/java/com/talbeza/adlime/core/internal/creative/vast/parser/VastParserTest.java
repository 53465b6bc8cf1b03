/*
 * Parses VAST XML with VastParser and turns the result into a VastAd to check which media file and
 * tracking URLs a player would use. The base document is one InLine ad with two impressions, start
 * and midpoint trackers, a click-through, a click tracker and an mp4 file. The second test puts a
 * script file at the head of its media list, and the third passes truncated XML.
 */
package com.talbeza.adlime.core.internal.creative.vast.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.exchange.inner.vast.model.VastAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VastParserTest {

    /** A skippable linear creative; its Creative, Linear and ClickTracking carry attributes. */
    private static final String VAST_XML = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine>"
            + "<Impression><![CDATA[http://t/imp1]]></Impression><Impression><![CDATA[http://t/imp2]]></Impression>"
            + "<Creatives><Creative id=\"c1\"><Linear skipoffset=\"00:00:05\"><Duration>00:00:15</Duration>"
            + "<TrackingEvents><Tracking event=\"start\"><![CDATA[http://t/start]]></Tracking>"
            + "<Tracking event=\"midpoint\"><![CDATA[http://t/mid]]></Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough><![CDATA[http://land]]></ClickThrough>"
            + "<ClickTracking id=\"k\"><![CDATA[http://t/click]]></ClickTracking></VideoClicks>"
            + "<MediaFiles><MediaFile width=\"640\" height=\"360\" type=\"video/mp4\"><![CDATA[http://m/v.mp4]]></MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void aVastDocumentGivesItsMediaAndBeacons() {
        VAST vast = VastParser.parse(VAST_XML);
        assertTrue(vast.isValid());
        VastAd ad = VastAd.from(ApplicationProvider.getApplicationContext(), vast);
        assertEquals("http://m/v.mp4", ad.getVideoUrl());
        // Impression URLs keep their document order.
        assertEquals(Arrays.asList("http://t/imp1", "http://t/imp2"), ad.getImpressionUrls());
        assertEquals(Collections.singletonList("http://t/start"), ad.getStartUrls());
        // Quartile trackers are keyed by fraction of the duration, so the midpoint tracker is
        // found under 0.5f.
        assertEquals(Collections.singletonList("http://t/mid"), ad.getQuartileUrls().get(0.5f));
        assertEquals("http://land", ad.getClickUrl());
        // The id attribute on ClickTracking does not end up in the tracker URL.
        assertEquals(Collections.singletonList("http://t/click"), ad.getClickTrackers());
    }

    /** A script file listed first, at the same size, is not played: the mp4 beside it is. */
    @Test
    public void onlyAVideoMediaFileIsChosen() {
        // The javascript MediaFile goes in ahead of the mp4 at the same 640 by 360 size, so only
        // its type sets the two apart.
        VAST vast = VastParser.parse(VAST_XML.replace("<MediaFiles>", "<MediaFiles>"
                + "<MediaFile width=\"640\" height=\"360\" type=\"application/javascript\"><![CDATA[http://m/vpaid.js]]></MediaFile>"));
        assertEquals("http://m/v.mp4", VastAd.from(ApplicationProvider.getApplicationContext(), vast).getVideoUrl());
    }

    @Test
    public void unreadableXmlGivesNull() {
        // The document stops after <Ad>, and parse answers null rather than throwing.
        assertNull(VastParser.parse("<VAST><Ad>"));
    }
}
