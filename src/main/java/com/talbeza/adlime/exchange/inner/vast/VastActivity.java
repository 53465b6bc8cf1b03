package com.talbeza.adlime.exchange.inner.vast;

import android.content.Context;

import com.talbeza.adlime.core.internal.creative.vast.VastAdRegistry;
import com.talbeza.adlime.core.internal.creative.vast.VastCreative;
import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.exchange.inner.vast.parser.VastParser;

/**
 * Starts the SDK's VAST video screen for an exchange ad. The screen skips as its document's
 * skip offset allows, and reports to the listener registered for the document.
 */
public final class VastActivity {

    private VastActivity() {
    }

    public static void start(Context context, String vastXml, boolean skipEnabled) {
        if (VastAdRegistry.getInstance().getAd(vastXml) == null) {
            VAST vast = VastParser.parse(vastXml);
            if (vast == null || !vast.isValid()) {
                return;
            }
            VastAdRegistry.getInstance().putAd(vastXml, VastCreative.fromVast(context, vast));
        }
        com.talbeza.adlime.core.internal.creative.vast.VastActivity.start(context, vastXml);
    }
}
