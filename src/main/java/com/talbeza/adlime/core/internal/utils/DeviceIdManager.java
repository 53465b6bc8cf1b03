/*
 * Supplies the advertising ID in one of two ways: synchronously through AdvertisingIdProvider, or
 * asynchronously through AdvertisingIdFetcher, which keeps its result in a volatile static cache.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.Executors;

public final class DeviceIdManager {

    public interface IdCallback {
         void onResult(@Nullable String uuid);
    }


    @Nullable
    public static String getDeviceId(Context context) {

        final String gaid = new AdvertisingIdProvider(context).getAndroidId();
        // A null ID and an empty ID both come back as null.
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }
        return null;
    }

    
    private static volatile String cachedId;
    public static void requestDeviceId(final Context context,final IdCallback callback) {
        final String current = cachedId;
        // With a cached ID, the callback fires at once on the caller's thread and fires again when
        // the background fetch ends, so it can run twice.
        if (current != null) {
            callback.onResult(current);
        }
        Executors.newCachedThreadPool().execute(new Runnable() {
            
            @Override
            public final void run() {
                try {
                    cachedId = AdvertisingIdFetcher.getAdvertisingInfo(context).advertisingId;
                } catch (Exception | Error ignored) {

                }
                // Runs on the pool thread; after a failed fetch it passes the previous cached
                // value, which is null if no fetch has succeeded.
                callback.onResult(cachedId);
            }
        });
    }


}
