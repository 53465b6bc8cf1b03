/*
 * Empty implementation of every FeedAdListener callback, so subclasses override only what they
 * need. The shown, clicked and closed callbacks may receive a null Feed, as their annotations
 * state.
 */
package com.talbeza.adlime.core.api.listener;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;

/**
 * 空实现，为FeedAd提供方便
 */

public class SimpleFeedAdListener implements FeedAdListener {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(AdError error) {

    }

    @Override
    public void onAdShown(@Nullable Feed ad) {

    }

    @Override
    public void onAdClicked(@Nullable Feed ad) {

    }

    @Override
    public void onAdClosed(@Nullable Feed ad) {

    }
}
