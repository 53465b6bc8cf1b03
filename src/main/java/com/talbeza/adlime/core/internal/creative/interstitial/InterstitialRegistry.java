package com.talbeza.adlime.core.internal.creative.interstitial;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from the hash of an interstitial's HTML key to its loaded view; the creative
 * adapter puts the view here and InterstitialActivity takes it out.
 */
public final class InterstitialRegistry {

    private static final InterstitialRegistry INSTANCE = new InterstitialRegistry();

    public final Map<Integer, InterstitialAdView> views = new HashMap<>();

    private InterstitialRegistry() {
    }

    public static InterstitialRegistry getInstance() {
        return INSTANCE;
    }
}
