/*
 * Callbacks for feed ads keyed by medId: ad load and failure, plus feed load, refresh and removal,
 * where the Feed passed may be null.
 */
package com.talbeza.adlime.core.internal.listener;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.listener.AdError;

public interface FeedListener {
    void onAdLoaded(String medId);
    void onAdFailed(String medId, AdError error);
    void onFeedLoaded(String medId, @Nullable Feed feed);
    void onFeedRefreshed(String medId, @Nullable Feed feed);
    void onFeedRemoved(String medId, @Nullable Feed feed);
}
