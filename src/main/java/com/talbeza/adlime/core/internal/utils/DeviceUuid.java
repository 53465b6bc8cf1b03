/*
 * Derives a UUID-formatted string from the advertising ID, the package name and the AdLime app ID,
 * so the same three inputs always give the same string.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;

import java.util.UUID;

/**
 * 获取手机UUID的类
 *
 */
public final class DeviceUuid {

    /**
     * 获取设备的唯一ID
     *
     * @param ctx 上下文对象
     * @return 设备的唯一ID
     */
    public static synchronized String getUuid(final Context ctx) {
        final AdvertisingIdProvider IdProvider=new AdvertisingIdProvider(ctx);
        String androidId=IdProvider.getAndroidId();
        String packageName = ctx.getPackageName();
        String appId = AdLime.getDefault().getAppId();

        // Null or empty parts become "", so the hashed text always holds at least the two
        // separators and md5 never gets empty input.
        androidId = TextUtils.isEmpty(androidId) ? "" : androidId;
        packageName = TextUtils.isEmpty(packageName) ? "" : packageName;
        appId = TextUtils.isEmpty(appId) ? "" : appId;
        final String androidIdHex = Md5Utils.md5(androidId + "|" + packageName + "|" + appId);

        // The high half is the hash of the MD5 hex string. The low half ORs the hashes of the ID,
        // the package name and the app ID, shifted by 32, 16 and 0 bits. Each int hash widens to
        // long with sign extension before it is shifted and ORed.
        final long androidIdHexLong = androidIdHex.hashCode();
        final long androidIdLong = (long) androidId.hashCode() << 32;
        final long packageNameLong = (long) packageName.hashCode() << 16;
        final long appIdLong = appId.hashCode();

        final long mostSigBit = androidIdHexLong;
        final long leastSigBit = androidIdLong | packageNameLong | appIdLong;
        final UUID uuid = new UUID(mostSigBit, leastSigBit);
        return uuid.toString();
    }

}
