package com.talbeza.adlime.exchange.inner.vast;

import com.talbeza.adlime.exchange.inner.vast.model.VastAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from a VAST document to its parsed ad, so that a document is parsed once.
 */
public final class VastCache {

    private static final VastCache INSTANCE = new VastCache();

    private final Map<String, VastAd> ads = new HashMap<>();

    private VastCache() {
    }

    public static VastCache getInstance() {
        return INSTANCE;
    }

    public synchronized VastAd getVastAd(String vastXml) {
        return ads.get(vastXml);
    }

    public synchronized void putVastAd(String vastXml, VastAd ad) {
        ads.put(vastXml, ad);
    }
}
