package com.talbeza.adlime.core.internal.creative.vast;

import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from a VAST XML to the listener of the ad that shows it; VastActivity reports
 * the playback events to it.
 */
public final class VastListenerRegistry {

    private static final VastListenerRegistry INSTANCE = new VastListenerRegistry();

    public final Map<String, RewardedVideoAdListener> listeners = new HashMap<>();

    private VastListenerRegistry() {
    }

    public static VastListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String vastXml, RewardedVideoAdListener listener) {
        listeners.put(vastXml, listener);
    }

    public void release(String vastXml) {
        listeners.remove(vastXml);
    }
}
