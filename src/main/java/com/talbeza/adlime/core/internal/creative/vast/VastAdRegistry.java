package com.talbeza.adlime.core.internal.creative.vast;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from a VAST token to its creative. VastActivity reads it back using
 * the XML it was launched with.
 */
public class VastAdRegistry {
    private static VastAdRegistry instance;
    private final Map<String, VastCreative> ads = new HashMap<>();

    private VastAdRegistry() {
    }

    public static VastAdRegistry getInstance() {
        if (instance == null) {
            synchronized (VastAdRegistry.class) {
                if (instance == null) {
                    instance = new VastAdRegistry();
                }
            }
        }
        return instance;
    }

    public final void putAd(String token, VastCreative ad) {
        // Null or empty tokens are never stored and always look up as null. Equal strings share
        // one key, so a later put replaces the earlier one.
        if (!TextUtils.isEmpty(token)) {
            ads.put(token, ad);
        }
    }

    public final VastCreative getAd(String token) {
        if (!TextUtils.isEmpty(token)) {
            return ads.get(token);
        }
        return null;
    }
}
