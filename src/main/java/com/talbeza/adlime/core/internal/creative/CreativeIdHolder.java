/*
 * Holds one process-wide creative id, filled in by init through a DeviceIdManager callback and
 * read with getCreativeId. When the callback yields an empty id it tries
 * DeviceIdManager.getDeviceId directly, and if that is also empty the stored value stays as it
 * was. Until a non-empty id is stored, readers get "NONE".
 */
package com.talbeza.adlime.core.internal.creative;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.internal.utils.DeviceIdManager;

final public class CreativeIdHolder {

    @Nullable
    private static String creativeId;

    public static void init(final Context context) {
        DeviceIdManager.requestDeviceId(context, new DeviceIdManager.IdCallback() {
            @Override
            public final void onResult(@Nullable String deviceId) {
                // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the
                // direct lookup.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceIdManager.getDeviceId(context);
                    if (!TextUtils.isEmpty(deviceId))
                        creativeId = deviceId;
                } else {
                    CreativeIdHolder.creativeId = deviceId;
                }
            }
        });
    }

    public static String getCreativeId() {
        // Callers never receive null; they get "NONE" before any id has been stored.
        return null != creativeId ? creativeId : "NONE";
    }
}
