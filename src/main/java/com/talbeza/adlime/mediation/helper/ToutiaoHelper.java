/*
 * Reads string parameters from a server-supplied map for the Toutiao network, starts its SDK once,
 * and translates SDK codes into the mediation layer's error, feed and content types. The mode
 * getters share one pattern: look up a key, trim, parse as an int, or fall back to a default from
 * TikTokAdMode or ToutiaoOrientation. init starts the SDK only when the map holds a non-empty
 * app_id, building a TTAdConfig from a registered TikTokGlobalConfig when there is one and from
 * fixed defaults otherwise. The remaining static methods are stateless lookups.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.mediation.networkconfig.TikTokGlobalConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

/**
 * This is a helper class for toutiao advertising network
 */
public class ToutiaoHelper {
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_CODE_ID = "code_id";

    private static final String KEY_BANNER_MODE = "banner_mode";
    private static final String KEY_NATIVE_MODE = "native_mode";
    private static final String KEY_INTERSTITIAL_MODE = "interstitial_mode";
    private static final String KEY_SPLASH_MODE = "splash_mode";
    private static final String KEY_FEEDLIST_MODE = "feedlist_mode";
    private static final String KEY_ORIENTATION = "orientation";

    private static final String TAG = "ToutiaoHelper";
    /**
     * Set only after TTAdSdk.init runs, so a call that returned early for a missing app id leaves
     * it false and a later call can still initialize; touched only inside the synchronized init.
     */
    private static boolean mHasInit;

    /**
     * Get appId（required）
     */
    private static String getAppId(Map<String, String> serverParameter) {
        // Returns null when the key is absent; init treats null and "" alike and skips
        // initialization.
        String appId = serverParameter.get(KEY_APP_ID);
        LogUtil.d(TAG, "app_id: " + appId);
        return appId;
    }

    /**
     * Get placementId（required）
     */
    public static String getCodeId(Map<String, String> serverParameter) {
        String codeId = serverParameter.get(KEY_CODE_ID);
        LogUtil.d(TAG, "code_id: " + codeId);
        return codeId;
    }

    /**
     * Get bannerMode（optional）
     */
    public static int getBannerMode(Map<String, String> serverParameter) {
        String param = serverParameter.get(KEY_BANNER_MODE);
        int bannerMode = TikTokAdMode.BannerMode.NORMAL;
        // A null or blank value keeps the default; otherwise the trimmed text is parsed, so " 1 "
        // gives 1 (EXPRESS), while non-numeric text makes Integer.parseInt throw
        // NumberFormatException to the caller. The result is not checked against the known modes.
        if (param != null && !TextUtils.isEmpty(param.trim())) {
            bannerMode = Integer.parseInt(param.trim());
        }
        LogUtil.d(TAG, "banner_mode: " + bannerMode);
        return bannerMode;
    }

    /**
     * Get nativeMode（optional）
     */
    public static int getNativeMode(Map<String, String> serverParameter) {
        String param = serverParameter.get(KEY_NATIVE_MODE);
        int nativeMode = TikTokAdMode.NativeMode.CUSTOM_BANNER;
        // Same parse as getBannerMode, with CUSTOM_BANNER (0) as the fallback.
        if (param != null && !TextUtils.isEmpty(param.trim())) {
            nativeMode = Integer.parseInt(param.trim());
        }
        LogUtil.d(TAG, "native_mode: " + nativeMode);
        return nativeMode;
    }

    /**
     * Get interstitialMode（optional）
     */
    public static int getInterstitialMode(Map<String, String> serverParameter) {
        String param = serverParameter.get(KEY_INTERSTITIAL_MODE);
        int interstitialMode = TikTokAdMode.InterstitialMode.NORMAL;
        if (param != null && !TextUtils.isEmpty(param.trim())) {
            interstitialMode = Integer.parseInt(param.trim());
        }
        LogUtil.d(TAG, "interstitial_mode: " + interstitialMode);
        return interstitialMode;
    }

    /**
     * Get splashMode（optional）
     */
    public static int getSplashMode(Map<String, String> serverParameter) {
        String param = serverParameter.get(KEY_SPLASH_MODE);
        int splashMode = TikTokAdMode.SplashMode.NORMAL;
        if (param != null && !TextUtils.isEmpty(param.trim())) {
            splashMode = Integer.parseInt(param.trim());
        }
        LogUtil.d(TAG, "splash_mode: " + splashMode);
        return splashMode;
    }

    /**
     * Get feedlistMode（optional）
     */
    public static int getFeedListMode(Map<String, String> serverParameter) {
        String param = serverParameter.get(KEY_FEEDLIST_MODE);
        int feedListMode = TikTokAdMode.FeedListMode.CUSTOM;
        if (param != null && !TextUtils.isEmpty(param.trim())) {
            feedListMode = Integer.parseInt(param.trim());
        }
        LogUtil.d(TAG, "feedlist_mode: " + feedListMode);
        return feedListMode;
    }

    /**
     * Get orientation（optional）
     */
    public static int getOrientation(Map<String, String> serverParameter) {
        String param = serverParameter.get(KEY_ORIENTATION);
        // With no orientation parameter the result is VERTICAL, 1; a value of "2" yields
        // HORIZONTAL.
        int orientation = ToutiaoOrientation.VERTICAL;
        if (param != null && !TextUtils.isEmpty(param.trim())) {
            orientation = Integer.parseInt(param.trim());
        }
        LogUtil.d(TAG, "orientation: " + orientation);
        return orientation;
    }


    public synchronized static void init(Context context, Map<String, String> serverParameter) {
        // Checked under the class lock, so concurrent or repeated calls start the SDK at most
        // once.
        if (mHasInit) return;
        String appId = getAppId(serverParameter);
        if (TextUtils.isEmpty(appId)) return;
        TikTokGlobalConfig config = NetworkConfigs.getGlobalNetworkConfig(TikTokGlobalConfig.class);
        LogUtil.d(TAG, (config != null)?"Has TikTokGlobalConfig":"Don't Has TikTokGlobalConfig");
        // With a registered global config, the paid flag, keywords, data, title bar theme,
        // lock-screen display, multi-process support and COPPA value come from it; otherwise
        // lock-screen display is on, multi-process support is off, and the rest stay at builder
        // defaults.
        if (config != null){
            LogUtil.d(TAG, "TTAdSdk.init With TikTokGlobalConfig");
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    // Advertising appId
                    .appId(appId)
                    // advertising program name for reference
                    .appName(getAppName(context.getApplicationContext()))
                    // GDPR flag: 1 when consent is given, otherwise 0
                    .setGDPR(isGDPR())
                    .useTextureView(true)
                    .paid(config.isPaid())
                    .keywords(config.getKeywords())
                    .data(config.getData()).titleBarTheme(config.getTitleBarTheme())
                    .debug(isDebugMode())
                    .allowShowPageWhenScreenLock(config.isAllowShowPageWhenScreenLock())
                    .supportMultiProcess(config.isSupportMultiProcess())
                    .coppa(config.getCoppa());
            TTAdSdk.init(context.getApplicationContext(), builder.build());
        }else {
            LogUtil.d(TAG, "TTAdSdk.init With Default Config");
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    // Advertising appId
                    .appId(appId)
                    // advertising program name for reference
                    .appName(getAppName(context.getApplicationContext()))
                    // GDPR flag: 1 when consent is given, otherwise 0
                    .setGDPR(isGDPR())
                    .useTextureView(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(isDebugMode())
                    .supportMultiProcess(false);
            TTAdSdk.init(context.getApplicationContext(), builder.build());
        }
        mHasInit = true;
    }

    private static int isGDPR() {
        // Consent from AdLime becomes the SDK's integer flag: true gives 1, false gives 0.
        return AdLime.getDefault().isGdprConsent() ? 1 : 0;
    }

    private static boolean isDebugMode() {
        // Follows AdLime's per-network debug setting for Network.PANGLE.
        boolean isDebug = AdLime.getDefault().isNetworkDebugMode(Network.PANGLE);
        LogUtil.d(TAG, "isDebugMode: " + isDebug);
        return isDebug;
    }

    // Application label, or an empty string if it cannot be read
    private static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // A label of a CharSequence type other than String makes this cast throw
            // ClassCastException, which the catch turns into the empty-string result, as it does
            // for a package that cannot be found.
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static AdError getAdError(int errorCode, String errorMessage) {
        AdError adError;
        // Codes 40000 through 40024 inclusive, plus -8 and -9, become INVALID_REQUEST; for example
        // 40010 maps here, while 40025 falls through to the final else.
        if ((errorCode >= 40000 && errorCode <= 40024) || errorCode == -8 || errorCode == -9) {
            adError = AdError.INVALID_REQUEST();
        } else if (errorCode == 50001 || errorCode == 60001|| errorCode == 60002 || errorCode == 60007|| errorCode == -1 || errorCode == -3 || errorCode == -4 || errorCode == -5 || errorCode == -6 || errorCode == -7 || errorCode == -10 || errorCode == -11 || errorCode == -12) {
            adError = AdError.INTERNAL_ERROR();
        } else if (errorCode == -2) {
            adError = AdError.NETWORK_ERROR();
        } else {
            adError = AdError.INTERNAL_ERROR();
        }
        // The raw code and message are attached whatever category was chosen, so callers still see
        // e.g. 40010 with its text.
        adError.appendError(errorCode, errorMessage);
        return adError;
    }

    public static FeedType getFeedType(int iAdType) {
        FeedType type;
        // Codes 15 and 5 both map to VIDEO; any code not listed, such as 1, gives UNKNOWN.
        switch (iAdType) {
            case 15:
                type = FeedType.VIDEO;
                break;
            case 5:
                type = FeedType.VIDEO;
                break;
            case 4:
                type = FeedType.GROUP_IMAGE;
                break;
            case 3:
                type = FeedType.LARGE_IMAGE;
                break;
            case 2:
                type = FeedType.SMALL_IMAGE;
                break;
            default:
                type = FeedType.UNKNOWN;
        }
        return type;
    }

    public static AdContentInfo.ContentType getContentType(int iAdType) {
        AdContentInfo.ContentType type;
        // Uses the same code table as getFeedType, so one ad's feed type and content type always
        // fall in matching categories.
        switch (iAdType) {
            case 15:
                type = AdContentInfo.ContentType.VIDEO;
                break;
            case 5:
                type = AdContentInfo.ContentType.VIDEO;
                break;
            case 4:
                type = AdContentInfo.ContentType.GROUP_IMAGE;
                break;
            case 3:
                type = AdContentInfo.ContentType.LARGE_IMAGE;
                break;
            case 2:
                type = AdContentInfo.ContentType.SMALL_IMAGE;
                break;
            default:
                type = AdContentInfo.ContentType.UNKNOWN;
        }
        return type;
    }

    /**
     * Any interaction type other than 4, including 0 and negatives, yields IsApp.NO.
     */
    public static AdContentInfo.IsApp getIsApp(int interactionType) {
        if (interactionType == 4) {// interaction type 4 is treated as an app ad
            return AdContentInfo.IsApp.YES;
        }
        return AdContentInfo.IsApp.NO;
    }
}
