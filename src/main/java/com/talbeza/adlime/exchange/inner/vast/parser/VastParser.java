package com.talbeza.adlime.exchange.inner.vast.parser;

import android.content.Context;

import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.exchange.inner.vast.model.VastAd;

/**
 * The exchange's entry to the SDK's VAST parser.
 */
public final class VastParser {

    private VastParser() {
    }

    /** The parsed document, or null when it can't be read. */
    public static VAST parse(String vastXml) {
        return com.talbeza.adlime.core.internal.creative.vast.parser.VastParser.parse(vastXml);
    }

    /** The ad of the document, or null when it can't be read or holds no playable creative. */
    public static VastAd parse(Context context, String vastXml) {
        return VastAd.from(context, parse(vastXml));
    }
}
