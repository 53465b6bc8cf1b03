/*
 * Supplies the Activity and the TTAdDislike interaction callback that a dislike interaction needs.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public interface TikTokGetDislikeCallback {
    Activity getActivity();
    TTAdDislike.DislikeInteractionCallback getDislikeInteractionCallback();
}
