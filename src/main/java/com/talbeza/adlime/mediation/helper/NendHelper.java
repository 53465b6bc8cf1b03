/*
 * Reads nend settings from server extras, sets the nend SDK log level from AdLime's debug flag,
 * and translates nend's integer error codes into AdLime errors. The mode getters fall back to
 * normal when their extra is missing or blank, while the spot id has no default.
 */
package com.talbeza.adlime.mediation.helper;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.Map;

import net.nend.android.NendAdLogger;

public class NendHelper {
    private static final String TAG = "NendHelper";

    private static final String KEY_SOPTID = "spot_id";
    private static final String KEY_API = "api_key";
    private static final String KEY_INTERSTITIAL_MODE = "interstitial_mode";
    private static final String KEY_NATIVE_MODE = "native_mode";

    /**
     * Integer.valueOf throws NumberFormatException when the spot id is missing or not a decimal
     * integer, so callers get an exception rather than a default.
     */
    public static int getSpotId(final Map<String, String> serverExtras) {
        final String spotId = serverExtras.get(KEY_SOPTID);
        LogUtil.d(TAG, "spot_id: " + spotId);
        return Integer.valueOf(spotId);
    }

    public static String getApiKey(final Map<String, String> serverExtras) {
        final String apiKey = serverExtras.get(KEY_API);
        LogUtil.d(TAG, "api_key: " + apiKey);
        return apiKey;
    }

    /**
     * Surrounding whitespace is trimmed before parsing, so " 2 " yields 2. A missing or blank
     * value yields NORMAL, while a non-numeric one throws NumberFormatException.
     */
    public static int getInterstitialMode(final Map<String, String> serverExtras) {
        final String rawMode = serverExtras.get(KEY_INTERSTITIAL_MODE);
        final int mode;
        if (rawMode == null || TextUtils.isEmpty(rawMode.trim())) {
            mode = NendAdMode.InterstitialMode.NORMAL;
        } else {
            mode = Integer.parseInt(rawMode.trim());
        }
        LogUtil.d(TAG, "interstitial_mode: " + mode);
        return mode;
    }

    /**
     * Follows the same rules as getInterstitialMode, defaulting to NativeMode.NORMAL.
     */
    public static int getNativeMode(final Map<String, String> serverExtras) {
        final String rawMode = serverExtras.get(KEY_NATIVE_MODE);
        final int mode;
        if (rawMode == null || TextUtils.isEmpty(rawMode.trim())) {
            mode = NendAdMode.NativeMode.NORMAL;
        } else {
            mode = Integer.parseInt(rawMode.trim());
        }
        LogUtil.d(TAG, "native_mode: " + mode);
        return mode;
    }

    /**
     * Only adjusts logging: debug output when AdLime has debug mode on for nend, otherwise nend
     * logging is switched off.
     */
    public static void init() {
        NendAdLogger.setLogLevel(isDebugMode() ? NendAdLogger.LogLevel.DEBUG : NendAdLogger.LogLevel.OFF);
    }

    private static boolean isDebugMode() {
        final boolean isDebug = AdLime.getDefault().isNetworkDebugMode(Network.NEND);
        LogUtil.d(TAG, "isDebugMode: " + isDebug);
        return isDebug;
    }

    private final static int ERROR_CODE_INVALID_REQUEST = 400;
    private final static int ERROR_CODE_NO_AD = 204;
    private final static int EROR_CODE_NO_NETWORK = 603;
    private final static int ERROE_CODE_INTERNAL = 600;
    private final static int ERROR_CODE_DOWNLOAD = 601;
    private final static int ERROR_CODE_FULLSCREEN_BACK = 602;

    /**
     * Each known code maps to an AdLime category with the constant's name appended. Any other code
     * becomes INTERNAL_ERROR carrying the raw number.
     */
    public static AdError getAdError(int errorCode) {
        switch (errorCode) {
            case ERROR_CODE_INVALID_REQUEST:
                return AdError.INVALID_REQUEST().appendError("ERROR_CODE_INVALID_REQUEST");
            case ERROR_CODE_NO_AD:
                return AdError.NO_FILL().appendError("ERROR_CODE_NO_AD");
            case EROR_CODE_NO_NETWORK:
                return AdError.NETWORK_ERROR().appendError("EROR_CODE_NO_NETWORK");
            case ERROE_CODE_INTERNAL:
                return AdError.INTERNAL_ERROR().appendError("ERROE_CODE_INTERNAL");
            case ERROR_CODE_DOWNLOAD:
                return AdError.INTERNAL_ERROR().appendError("ERROR_CODE_DOWNLOAD");
            case ERROR_CODE_FULLSCREEN_BACK:
                return AdError.INTERNAL_ERROR().appendError("ERROR_CODE_FULLSCREEN_BACK");
            default:
                return AdError.INTERNAL_ERROR().appendError(errorCode);
        }
    }
}
