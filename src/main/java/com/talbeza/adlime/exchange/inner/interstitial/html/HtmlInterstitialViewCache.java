package com.talbeza.adlime.exchange.inner.interstitial.html;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from an interstitial's HTML to its loaded view; HtmlInterstitialAd puts the
 * view and InterstitialActivity takes it.
 */
public final class HtmlInterstitialViewCache {

    private static final HtmlInterstitialViewCache INSTANCE = new HtmlInterstitialViewCache();

    private final Map<String, HtmlInterstitialView> views = new HashMap<>();

    private HtmlInterstitialViewCache() {
    }

    public static HtmlInterstitialViewCache getInstance() {
        return INSTANCE;
    }

    public void put(String html, HtmlInterstitialView view) {
        views.put(html, view);
    }

    public HtmlInterstitialView get(String html) {
        return views.get(html);
    }

    public void remove(String html) {
        views.remove(html);
    }
}
