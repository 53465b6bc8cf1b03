/*
 * Builds a flat view of a parsed VAST document from the first Ad's InLine and the first Linear of
 * its first Creative. It copies the impressions, skip offset, duration, tracking events and click
 * data, then picks the media file that best suits the device screen. fromVast dereferences each
 * level without null checks, so it assumes a document for which VAST.isValid returns true.
 */
package com.talbeza.adlime.core.internal.creative.vast;

import android.content.Context;

import com.talbeza.adlime.core.internal.creative.vast.model.InLine;
import com.talbeza.adlime.core.internal.creative.vast.model.Linear;
import com.talbeza.adlime.core.internal.creative.vast.model.MediaFile;
import com.talbeza.adlime.core.internal.creative.vast.model.TrackingEvents;
import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.core.internal.creative.vast.model.VideoClicks;

import java.util.List;

/**
 * Wrapper class to ease the use of VAST creatives.
 */
public final class VastCreative {

    public MediaFile mediaFile;

    List<String> impressions;

    VideoClicks videoClicks;

    private TrackingEvents trackingEvents;

    private String duration;

    private String skipOffset;

    private VastCreative() {
    }

    public static VastCreative fromVast(final Context context, final VAST vast) {
        final VastCreative creative = new VastCreative();
        final InLine inLine = vast.getAd().get(0).getInLine();
        creative.impressions = inLine.getImpression();
        final Linear linear = inLine.getCreatives().getCreative().get(0).getLinear().get(0);
        creative.skipOffset = linear.getSkipoffset();
        creative.duration = linear.getDuration();
        creative.trackingEvents = linear.getTrackingEvents();
        creative.videoClicks = linear.getVideoClicks();
        // The context is used only to measure the screen. The chosen file is cached inside
        // MediaFiles, so the same instance comes back on later calls.
        creative.mediaFile = linear.getMediaFiles().getBestMediaFile(context);
        return creative;
    }
}
