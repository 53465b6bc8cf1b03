/*
 * Holds process-wide AppLovin SDK setup and small utilities shared by the AppLovin adapters. init
 * configures logging and mute from the global AppLovin network config and starts SDK
 * initialisation once. When the SDK reports it is ready, mSdkInitialized is set and
 * reportInitFinished calls every listener queued through registerInitListener. Listeners
 * registered after that point are called immediately. The remaining static methods read the zone
 * id from server extras, pass GDPR consent on, check the manifest for the SDK key and map AppLovin
 * error codes to AdError.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.mediation.networkconfig.AppLovinGlobalConfig;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppLovinHelper {

    public static interface SdkInitializationListener {
        public void onSdkInitialized();
    }

    private static final String TAG = "AppLovinHelper";

    private static final String KEY_ZONE_ID = "zone_id";

    /**
     * Set by the SDK init callback and checked by registerInitListener to decide between calling a
     * listener now or queuing it.
     */
    private static boolean mSdkInitialized = false;
    /**
     * Marks that initialisation has been started, so later init calls do nothing even while the
     * SDK has not yet finished.
     */
    private static boolean mHasInit = false;

    private static List<SdkInitializationListener> mInitListenerList;

    public static synchronized void init(Context context) {
        if (!mHasInit) {
            AppLovinGlobalConfig appLovinGlobalConfig = NetworkConfigs.getGlobalNetworkConfig(AppLovinGlobalConfig.class);
            LogUtil.d(TAG, appLovinGlobalConfig != null ? "Has AppLovinGlobalConfig" : "Don't Has AppLovinGlobalConfig");
            // Without a global config, the class's default mute setting is used.
            boolean muted = appLovinGlobalConfig != null ? appLovinGlobalConfig.isMuted() : AppLovinGlobalConfig.isDefaultMuted();
            LogUtil.d(TAG, "muted: " + muted);

            AppLovinSdkSettings settings = AppLovinSdk.getInstance(context.getApplicationContext()).getSettings();
            settings.setVerboseLogging(isDebugMode());
            settings.setMuted(muted);
            AppLovinSdk.initializeSdk(context.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    LogUtil.d(TAG, "onSdkInitialized");
                    // The flag is set before queued listeners run, so a listener registered from
                    // inside one of them is called directly rather than added to the list being
                    // iterated.
                    mSdkInitialized = true;
                    reportInitFinished();
                }
            });
            mHasInit = true;
        }
    }

    static boolean isDebugMode() {
        boolean debugMode = AdLime.getDefault().isNetworkDebugMode(Network.APPLOVIN);
        LogUtil.d(TAG, "isDebugMode: " + debugMode);
        return debugMode;
    }

    public static synchronized void registerInitListener(SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        if (mSdkInitialized) {
            listener.onSdkInitialized();
        } else {
            if (mInitListenerList == null) {
                mInitListenerList = new ArrayList<>();
            }
            // A listener equal to one already queued is not added again, so it is called only once
            // per initialisation.
            if (!mInitListenerList.contains(listener)) {
                mInitListenerList.add(listener);
            }
        }
    }

    private static synchronized void reportInitFinished() {
        if (mInitListenerList != null && !mInitListenerList.isEmpty()) {
            for (SdkInitializationListener listener : mInitListenerList) {
                if (listener != null) {
                    listener.onSdkInitialized();
                }
            }
            // The queue is emptied after delivery, since later registrations are answered
            // directly.
            mInitListenerList.clear();
        }
    }

    public static String getZoneId(Map<String, String> serverExtras) {
        // Returns null when the key is absent; there is no fallback zone.
        String zoneId = serverExtras.get(KEY_ZONE_ID);
        LogUtil.d(TAG, "zoneId: " + zoneId);
        return zoneId;
    }

    public static void setGdprConsent(Context context) {
        // Reads AdLime's current consent flag on each call and passes it to AppLovin.
        AppLovinPrivacySettings.setHasUserConsent(AdLime.getDefault().isGdprConsent(), context);
    }

    public static boolean hasAppLovinKeyMetaData(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing application info or metadata bundle, an absent or empty key, or any
            // exception or error all yield false.
            if (applicationInfo != null && applicationInfo.metaData != null) {
                String sdkKey = applicationInfo.metaData.getString("applovin.sdk.key");
                return !TextUtils.isEmpty(sdkKey);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    public static AdError getAdError(int errno) {
        AdError adError;
        // Codes not listed fall to INTERNAL_ERROR, so a code such as -1 still yields an error; in
        // every case the raw code is appended to the returned error so the original value is kept.
        switch (errno) {
            case -500:
            case -102:
                adError = AdError.TIMEOUT();
                break;
            case -300:
            case 204:
                adError = AdError.NO_FILL();
                break;
            case -103:
                adError = AdError.NETWORK_ERROR();
                break;
            case -22:
            case -8:
            case -7:
                adError = AdError.INVALID_REQUEST();
                break;
            default:
                adError = AdError.INTERNAL_ERROR();
                break;
        }
        return adError.appendError(errno);
    }
}
