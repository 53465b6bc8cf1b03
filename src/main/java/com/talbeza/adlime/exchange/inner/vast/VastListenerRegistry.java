/*
 * Adapts an exchange rewarded-video listener to the SDK's RewardedVideoAdListener and files the
 * adapter in the SDK's VAST listener registry, keyed by the VAST document string, so the SDK's
 * video screen reports playback to the exchange listener. register and addListener do the same;
 * removeListener releases the entry by the same key.
 */
package com.talbeza.adlime.exchange.inner.vast;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.exchange.ExchangeRewardedVideoAd;
import com.talbeza.adlime.exchange.ExchangeRewardedVideoAdListener;

/**
 * The exchange's listeners of VAST playback, kept in the SDK's registry that the video screen
 * reports to, under the VAST document they play.
 */
public final class VastListenerRegistry {

    /**
     * Single shared instance; it keeps no entries of its own, as they all live in the SDK
     * registry.
     */
    private static final VastListenerRegistry INSTANCE = new VastListenerRegistry();

    private VastListenerRegistry() {
    }

    public static VastListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String vastXml, ExchangeRewardedVideoAdListener listener) {
        addListener(vastXml, listener);
    }

    /**
     * The adapter dereferences the listener only when an event fires, so a null listener is
     * accepted here and fails on the first forwarded event.
     */
    public void addListener(String vastXml, final ExchangeRewardedVideoAdListener listener) {
        com.talbeza.adlime.core.internal.creative.vast.VastListenerRegistry.getInstance().register(vastXml,
                new RewardedVideoAdListener() {
                    @Override
                    public void onAdLoaded() {
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(AdError error) {
                    }

                    @Override
                    public void onAdShown() {
                        listener.onAdShown();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onVideoStarted() {
                        // The SDK's onVideoStarted maps to the exchange's onVideoStart.
                        listener.onVideoStart();
                    }

                    @Override
                    public void onVideoCompleted() {
                        listener.onVideoCompleted();
                    }

                    @Override
                    public void onRewarded(RewardedVideoAd.RewardItem item) {
                        // Copies type and amount into the exchange's RewardItem; a null item is
                        // passed on as null.
                        listener.onRewarded(item == null ? null
                                : new ExchangeRewardedVideoAd.RewardItem(item.getType(), item.getAmount()));
                    }

                    @Override
                    public void onRewardFailed() {
                    }
                });
    }

    public void removeListener(String vastXml) {
        // The key must be the exact document string used at registration.
        com.talbeza.adlime.core.internal.creative.vast.VastListenerRegistry.getInstance().release(vastXml);
    }
}
