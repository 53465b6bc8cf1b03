package com.talbeza.adlime.exchange.inner.vast.model;

import android.content.Context;

import com.talbeza.adlime.exchange.inner.vast.parser.VastParser;

import java.util.List;

/**
 * Parses a VAST document into the ad the exchange plays. Only InLine ads are read; the media
 * file is the one that best fits the screen.
 */
public class VastAdParser {

    private final Context context;

    public VastAdParser(String vastXml, double aspectRatio, int bitrate, Context context) {
        this.context = context;
    }

    /** The ad, or null when the document can't be read or holds no playable creative. */
    public VastAd parse(String vastXml, List<String> wrapperUrls) {
        return VastParser.parse(context, vastXml);
    }
}
