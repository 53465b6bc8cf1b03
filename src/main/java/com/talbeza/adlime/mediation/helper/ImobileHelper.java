/*
 * Reads i-mobile placement settings from a line item's server extras, registers spots with
 * ImobileSdkAd, and translates FailNotificationReason values into AdError. The getters log and
 * return the raw values. The two register methods require all three IDs to be non-empty and report
 * any failure as false instead of throwing.
 */
package com.talbeza.adlime.mediation.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.Map;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

public class ImobileHelper {
    private static final String TAG = "ImobileHelper";
    private static final String KEY_PUBLISH_ID = "publish_id";
    private static final String KEY_MEDIA_ID = "media_id";
    private static final String KEY_SPOT_ID = "spot_id";
    private static final String KEY_NATIVE_MODE = "native_mode";

    public static String getPublishId(final Map<String, String> serverExtras) {
        final String publishId = serverExtras.get(KEY_PUBLISH_ID);
        LogUtil.d(TAG, "publish_id: " + publishId);
        return publishId;
    }

    public static String getMediaId(final Map<String, String> serverExtras) {
        final String mediaId = serverExtras.get(KEY_MEDIA_ID);
        LogUtil.d(TAG, "media_id: " + mediaId);
        return mediaId;
    }

    public static String getSpotId(final Map<String, String> serverExtras) {
        final String spotId = serverExtras.get(KEY_SPOT_ID);
        LogUtil.d(TAG, "spot_id: " + spotId);
        return spotId;
    }

    /**
     * Defaults to CUSTOM (0) when the extra is null, empty or only whitespace; otherwise the
     * trimmed text is parsed, so " 1 " gives INFEED (1). Numbers other than 0 and 1 are returned
     * as parsed.
     */
    public static int getNativeMode(final Map<String, String> serverExtras) {
        final String nativeModeStr = serverExtras.get(KEY_NATIVE_MODE);
        int nativeMode = ImobileAdMode.NativeMode.CUSTOM;
        if (nativeModeStr != null && !TextUtils.isEmpty(nativeModeStr.trim())) {
            nativeMode = Integer.parseInt(nativeModeStr.trim());
        }
        LogUtil.d(TAG, "native_mode: " + nativeMode);
        return nativeMode;
    }

    /**
     * @return true when success
     */
    public static boolean registerSpotInline(final Activity activity, final ILineItem lineItem) {
        final Map<String, String> serverExtras = lineItem.getServerExtras();
        final String publishId = ImobileHelper.getPublishId(serverExtras);
        final String mediaId = ImobileHelper.getMediaId(serverExtras);
        final String spotId = ImobileHelper.getSpotId(serverExtras);
        // If publish_id, media_id or spot_id is null or empty, false is returned without calling
        // the SDK.
        if (!TextUtils.isEmpty(publishId) && !TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(spotId)) {
            try {
                ImobileSdkAd.registerSpotInline(activity, publishId, mediaId, spotId);
            } catch (final Exception | Error e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * @return true when success
     */
    public static boolean registerSpotFullScreen(final Activity activity, final ILineItem lineItem) {
        // Same ID checks and failure handling as registerSpotInline, but the spot is registered as
        // full-screen.
        final Map<String, String> serverExtras = lineItem.getServerExtras();
        final String publishId = ImobileHelper.getPublishId(serverExtras);
        final String mediaId = ImobileHelper.getMediaId(serverExtras);
        final String spotId = ImobileHelper.getSpotId(serverExtras);
        if (!TextUtils.isEmpty(publishId) && !TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(spotId)) {
            try {
                ImobileSdkAd.registerSpotFullScreen(activity, publishId, mediaId, spotId);
            } catch (final Exception | Error e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Groups reasons into network, invalid-request, internal and no-fill errors, appending the
     * reason's name as detail. valueOf(reason.name()) yields the same constant, so reason must not
     * be null. Any constant not listed falls to the default and is tagged "unknown".
     */
    public static AdError getImobileError(final FailNotificationReason reason) {
        switch (FailNotificationReason.valueOf(reason.name())) {
            case NETWORK:
            case NETWORK_NOT_READY:
                return AdError.NETWORK_ERROR().appendError(reason.name());
            case AUTHORITY:
            case PARAM:
            case PERMISSION:
                return AdError.INVALID_REQUEST().appendError(reason.name());
            case AD_NOT_READY:
            case RESPONSE:
            case SHOW_TIMEOUT:
                return AdError.INTERNAL_ERROR().appendError(reason.name());
            case NOT_DELIVERY_AD:
                return AdError.NO_FILL().appendError(reason.name());
            default:
                return AdError.INTERNAL_ERROR().appendError("unknown");
        }
    }
}
