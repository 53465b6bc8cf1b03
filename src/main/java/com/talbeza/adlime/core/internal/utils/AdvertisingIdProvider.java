package com.talbeza.adlime.core.internal.utils;

import android.content.Context;

public final class AdvertisingIdProvider extends AndroidIdProvider {

    private String advertisingId = null;

    /**
     * Fetches in the constructor, so construction blocks off the main thread. Where the id can't
     * be had (on the main thread, without Play services) it stays null.
     */
    public AdvertisingIdProvider(Context context) {
        try {
            AdvertisingIdFetcher.AdvertisingIdInfo info = AdvertisingIdFetcher.getAdvertisingInfo(context);
            advertisingId = info.advertisingId;
        } catch (Exception e) {
            advertisingId = null;
        }
    }

    /**
     * 返回广告ID
     */
    @Override
    public final String getAndroidId() {
        // Returns the advertising ID, not the Android ID.
        return advertisingId;
    }
}
