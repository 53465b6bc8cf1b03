package com.talbeza.adlime.core.internal.utils;

import android.content.Context;

public final class AdvertisingIdProvider extends AndroidIdProvider {

    private String advertisingId = null;

    /**
     * Fetches in the constructor, so construction blocks, must be off the main thread, and passes
     * fetch failures straight out.
     */
    public AdvertisingIdProvider(Context context) {
        AdvertisingIdFetcher.AdvertisingIdInfo info = AdvertisingIdFetcher.getAdvertisingInfo(context);
        advertisingId = info.advertisingId;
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
