/*
 * Static helpers that report device facts: the Android ID, manufacturer, model, OS release and
 * user agent. The Android ID comes back as the string "NONE" whenever it can't be read. The user
 * agent is computed once and kept in a static field for later calls.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;

public class DeviceInfo {

    private static String userAgent;

    private static String androidIdCache = null;
    private static boolean adTrackingEnabled = true;
    private static boolean personalizedAds = true;


    private DeviceInfo() {
        // 不允许实例化
    }

    /**
     * Checks by reflection that Settings.Secure declares ANDROID_ID; if the lookup throws, it
     * returns "NONE" without querying the resolver.
     */
    public static String getAndroidId(Context context) {
        Field declaringField;
        try {
            declaringField = Settings.Secure.class.getDeclaredField("ANDROID_ID");
        } catch (NoSuchFieldException e) {
            return "NONE";
        }

        if (declaringField == null) {
            return "NONE";
        }
        return queryAndroidId(context) ;
    }
    /**
     * Any throwable from the resolver maps to "NONE", and so does a null or empty value, so this
     * never returns null.
     */
    private static String queryAndroidId(Context context) {

        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(androidId)) {

                return androidId;
            }
            return "NONE";
        } catch (Throwable throwable) {
            return "NONE";
        }
    }


    /**
     * 获取手机制造商
     *
     * @return 手机制造商
     */
    public static String getManufacturer() {
        // A null or empty manufacturer becomes "".
        return TextUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机的 android 系统版本
     *
     * @return android 系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static final String defaultUserAgent = System.getProperty("http.agent");

    /**
     * 获取 User Agent
     *
     * @param context 上下文对象
     * @return User Agent
     */

    public static String getUserAgent(Context context) {
        // Only the first call does the work; later calls return the cached string.
        if (userAgent == null) {
            try {
                // From API 17, WebSettings gives the default agent without a WebView. Earlier
                // releases need a WebView, which is built only on the main looper, so other
                // threads fall back to the http.agent system property.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } else {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        WebView webView = new WebView(context);
                        userAgent = webView.getSettings().getUserAgentString();
                    } else {
                        userAgent = defaultUserAgent;
                    }
                }
            } catch (final Exception | Error ignore) {
                // Any failure, including an Error from WebView setup, also falls back to
                // http.agent; if that property is null, the lookup runs again on the next call.
                userAgent = defaultUserAgent;
            }
        }
        return userAgent;
    }

    private static String versionCode = "01";

    private static String cachedValue = "";


}
