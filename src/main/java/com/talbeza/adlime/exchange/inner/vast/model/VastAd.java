/*
 * Flattens a parsed VAST document into a playable ad: one media URL, a click-through URL and lists
 * of beacon URLs for impression, start, quartiles, completion and clicks. from reads only element
 * 0 of each level, takes the media file from the SDK's best-fit choice and sorts each tracking
 * event into its list by name. The getters hand out the internal lists and map.
 */
package com.talbeza.adlime.exchange.inner.vast.model;

import android.content.Context;

import com.talbeza.adlime.core.internal.creative.vast.model.ClickTracking;
import com.talbeza.adlime.core.internal.creative.vast.model.InLine;
import com.talbeza.adlime.core.internal.creative.vast.model.Linear;
import com.talbeza.adlime.core.internal.creative.vast.model.MediaFile;
import com.talbeza.adlime.core.internal.creative.vast.model.TrackingEvents;
import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.core.internal.creative.vast.model.VideoClicks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A VAST video ad as the exchange plays it: its media file and the beacon URLs of its events,
 * read from the first Ad, InLine, Creative and Linear.
 */
public class VastAd {

    private String videoUrl;
    private String clickUrl;
    private final List<String> impressionUrls = new ArrayList<>();
    private final List<String> startUrls = new ArrayList<>();
    private final List<String> completeUrls = new ArrayList<>();
    private final List<String> clickTrackers = new ArrayList<>();
    private final Map<Float, List<String>> quartileUrls = new HashMap<>();

    /** The ad of a parsed VAST, or null when it holds no playable linear creative. */
    public static VastAd from(Context context, VAST vast) {
        // Element 0 is read at every level below without checks, so this relies on isValid having
        // passed.
        if (vast == null || !vast.isValid()) {
            return null;
        }
        VastAd ad = new VastAd();
        InLine inLine = vast.getAd().get(0).getInLine();
        Linear linear = inLine.getCreatives().getCreative().get(0).getLinear().get(0);
        // A missing best media file still yields an ad, with a null video URL.
        MediaFile mediaFile = linear.getMediaFiles().getBestMediaFile(context);
        ad.videoUrl = mediaFile == null ? null : mediaFile.getValue();
        // Impression URLs are trimmed, and null or blank ones are dropped.
        addAll(ad.impressionUrls, inLine.getImpression());
        VideoClicks clicks = linear.getVideoClicks();
        if (clicks != null) {
            // The click-through is stored as given and may be null.
            ad.clickUrl = clicks.getClickThrough();
            if (clicks.getClickTracking() != null) {
                for (ClickTracking tracking : clicks.getClickTracking()) {
                    if (tracking.getValue() != null && !tracking.getValue().trim().isEmpty()) {
                        ad.clickTrackers.add(tracking.getValue().trim());
                    }
                }
            }
        }
        TrackingEvents events = linear.getTrackingEvents();
        if (events != null && events.getTracking() != null) {
            for (TrackingEvents.Tracking tracking : events.getTracking()) {
                // Event URLs are added untrimmed; only a null event or URL is skipped.
                ad.addTracking(tracking.getEvent(), tracking.getValue());
            }
        }
        return ad;
    }

    private void addTracking(String event, String url) {
        if (event == null || url == null) {
            return;
        }
        // Names are matched case-sensitively; any other event, such as pause, is dropped.
        switch (event) {
            case "start":
                startUrls.add(url);
                break;
            case "firstQuartile":
                // Keys are the float values 0.25f, 0.5f and 0.75f, and
                // TrackingSender.buildQuartileUrl must look up with the same values to find them.
                quartile(0.25f).add(url);
                break;
            case "midpoint":
                quartile(0.5f).add(url);
                break;
            case "thirdQuartile":
                quartile(0.75f).add(url);
                break;
            case "complete":
                completeUrls.add(url);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the list on first use, so a quartile with no beacon has no key and get returns null
     * for it.
     */
    private List<String> quartile(float at) {
        List<String> urls = quartileUrls.get(at);
        if (urls == null) {
            urls = new ArrayList<>();
            quartileUrls.put(at, urls);
        }
        return urls;
    }

    private static void addAll(List<String> target, List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                if (url != null && !url.trim().isEmpty()) {
                    target.add(url.trim());
                }
            }
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Same field as getVideoUrl.
     */
    public String getMediaFileUrl() {
        return videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * The internal list itself is returned, so a caller's change alters this ad.
     */
    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getStartUrls() {
        return startUrls;
    }

    /** Beacon URLs by the played fraction they are sent at: 0.25, 0.5 and 0.75. */
    public Map<Float, List<String>> getQuartileUrls() {
        return quartileUrls;
    }

    public List<String> getCompleteUrls() {
        return completeUrls;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }
}
