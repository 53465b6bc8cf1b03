/*
 * Returns the advertising id, looked up once and cached in a static field, or "NONE" when there is
 * no context or the lookup throws.
 */
package com.talbeza.adlime.exchange.util.device;

import android.content.Context;

import com.talbeza.adlime.core.internal.utils.AdvertisingIdFetcher;

public class DeviceIdProvider {

    private static String cachedId;

    public static String getId(Context context) {

        if (context == null) {
            return "NONE";
        }

        if (cachedId == null) {
            // A lookup that throws leaves "NONE" cached, so later calls return it without trying
            // again; a null id leaves the cache empty, so the next call looks it up again.
            cachedId = "NONE";
            try {
                AdvertisingIdFetcher.AdvertisingIdInfo advertisingIdInfo = AdvertisingIdFetcher.getAdvertisingInfo(context);
                cachedId = advertisingIdInfo.getAdvertisingId();
            } catch (Exception e) {
                cachedId = "NONE";
            }

            return cachedId;

        } else {
            return cachedId;
        }
    }
}
