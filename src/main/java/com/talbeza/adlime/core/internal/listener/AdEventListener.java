/*
 * Callbacks for an ad's load, failure, click, close and expand events, each identified by the line
 * item's medId.
 */
package com.talbeza.adlime.core.internal.listener;

import com.talbeza.adlime.core.api.listener.AdError;

public interface AdEventListener {
    void onAdLoaded(String medId);
    void onAdFailed(String medId, AdError error);
    void onAdClicked(String medId);
    void onAdClosed(String medId);
    void onAdExpanded(String medId);
}
