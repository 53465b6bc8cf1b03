/*
 * Loads and refreshes two kinds of encrypted remote configuration: a global TrackingConfig holding
 * host lists and a refresh interval, and one AdUnit per ad-unit id. Each is kept as an encrypted
 * file in the app's files directory, with its last fetch time in a private SharedPreferences file.
 * requestGlobal and requestAdUnit both hand their work to one shared cached thread pool.
 * requestAdUnit reads the global config first and serves the cached unit while it is younger than
 * refreshInterval; otherwise it builds a query URL and fetches through requestJson, whose envelope
 * check passes the inner payload to a listener that writes the cache back. The singleton's
 * globalConfig field is the in-memory global shared with GlobalFetchRunnable and
 * GlobalResponseListener.
 */
package com.talbeza.adlime.core.internal.config;

import com.talbeza.adlime.core.internal.framework.IFramework;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.segment.Segment;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.TrackingConfig;
import com.talbeza.adlime.core.internal.network.RequestSender;
import com.talbeza.adlime.core.internal.utils.AppCipher;
import com.talbeza.adlime.core.internal.utils.AppInfo;
import com.talbeza.adlime.core.internal.utils.FileUtils;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;
import com.talbeza.adlime.core.internal.utils.SpUtil;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigRequest {

    /**
     * Volatile so the unlocked first check in getInstance cannot see a partly constructed object.
     */
    private static volatile ConfigRequest instance;
    private final String prefsName = "shared_pref_adsdk_hidden_config";
    private final String globalTimeKey = "adglobal_request_time";
    /**
     * requestAdUnit reads the per-unit timestamp with this pattern, while AdUnitResponseListener
     * writes the same key using its own literal, so both must change together.
     */
    private final String adUnitTimeKeyFormat = "adunit_request_time_%s";
    private final String globalFileName = "adsdk_hidden_global.txt";
    /**
     * A cached pool starts a new thread when none is idle, so a global fetch and ad-unit requests
     * may run at the same time.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set from pool threads by GlobalFetchRunnable and GlobalResponseListener and read by
     * getGlobal; while it is null, getGlobal falls back to disk or defaults.
     */
    TrackingConfig globalConfig;

    private ConfigRequest() {
    }

    /**
     * For id "123" this gives adsdk_hidden_adunit_123.txt, the name used both for writing the
     * cache and, through getAdUnitFilePath, for reading it.
     */
    static String adUnitFileName(String adUnitId) {
        return String.format("adsdk_hidden_adunit_%s.txt", adUnitId);
    }

    public static ConfigRequest getInstance() {
        if (instance == null) {
            synchronized (ConfigRequest.class) {
                if (instance == null) {
                    instance = new ConfigRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the file read gives null or empty text, decryption gives nothing, the JSON
     * is malformed, or "ad_config" is missing or empty. Otherwise it returns the first array
     * entry, matching the parse in AdUnitResponseListener.
     */
    private static AdUnit getLocalAdUnit(Context context, String adUnitId) {
        LogUtil.d("ConfigRequest", "getLocalAdUnit");
        String path = getAdUnitFilePath(context, adUnitId);
        File file = new File(path);
        String encryptedData = FileUtils.readFileToString(file);
        if (TextUtils.isEmpty(encryptedData)) {
            return null;
        }
        String decodedData = decrypt(encryptedData);
        AdUnit localAdUnit = null;
        if (TextUtils.isEmpty(decodedData)) {
            LogUtil.d("ConfigRequest", "Don't Has Local AdUnit");
            return null;
        }
        LogUtil.d("ConfigRequest", "Has Local AdUnit Data");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(decodedData);
        } catch (Exception | Error err) {
            err.printStackTrace();
        }

        if (jsonObject != null) {
            JSONArray adUnitArray = jsonObject.optJSONArray("ad_config");
            if (adUnitArray != null && adUnitArray.length() > 0) {
                JSONObject adUnitJsonObject = adUnitArray.optJSONObject(0);
                if (adUnitJsonObject != null) {
                    localAdUnit = AdUnit.fromJson(adUnitJsonObject);
                    LogUtil.d("ConfigRequest", "Parse Local AdUnit Success");
                }

            }
        }

        return localAdUnit;
    }

    /**
     * Follows the same read-and-decrypt steps as getLocalAdUnit, but passes the whole decrypted
     * text to TrackingConfig.parse; it is package-private so GlobalFetchRunnable can check the
     * disk copy.
     */
    static TrackingConfig getLocalGlobal(Context context) {
        LogUtil.d("ConfigRequest", "getLocalGlobal");
        String path = getGlobalFilePath(context);
        File file = new File(path);
        String encryptedData = FileUtils.readFileToString(file);
        if (TextUtils.isEmpty(encryptedData)) {
            LogUtil.d("ConfigRequest", "Don't Has Local Global");
            return null;
        }
        String decodedData = decrypt(encryptedData);
        if (TextUtils.isEmpty(decodedData)) {
            LogUtil.d("ConfigRequest", "Don't Has Local Global");
            return null;
        }

        TrackingConfig localGlobal = TrackingConfig.parse(decodedData);
        LogUtil.d("ConfigRequest", "Has Local Global");
        new StringBuilder("Local Global: ").append(localGlobal);
        return localGlobal;
    }

    /**
     * The file sits directly in getFilesDir(), the same directory FileUtils.writeString is given
     * when the cache is saved.
     */
    static String getAdUnitFilePath(Context context, String adUnitId) {
        return context.getFilesDir().getAbsolutePath()
                .concat(File.separator)
                .concat(adUnitFileName(adUnitId));
    }

    static String getGlobalFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath()
                .concat(File.separator)
                .concat("adsdk_hidden_global.txt");
    }

    /**
     * Holds the last-fetch times: adglobal_request_time for the global config and
     * adunit_request_time_<id> for each ad unit.
     */
    static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("shared_pref_adsdk_hidden_config", Context.MODE_PRIVATE);
    }

    /**
     * The app id serves as the decryption key. Any exception or error, including one from
     * AdLime.getDefault(), yields an empty string, which callers treat as no data.
     */
    private static String decrypt(String data) {
        String decodedData = "";

        try {
            IFramework adLime = AdLime.getDefault();
            String appId = adLime.getAppId();
            decodedData = AppCipher.decrypt(data, appId);
        } catch (Exception | Error err) {
            err.printStackTrace();
        }

        return decodedData;
    }

    /**
     * Fetches the global config on the executor; the callback fires when the fetch is done.
     */
    public final void requestGlobal(Context context, GlobalCallback callback) {
        executor.execute(new GlobalFetchRunnable(this, context, callback));
    }

    static void doNothing() {

    }

    /**
     * Lookup order is the in-memory globalConfig, then the decrypted file, then built-in defaults.
     * Results from disk or defaults are not stored in globalConfig, so each call reads the file
     * again until a fetch sets it.
     */
    public final TrackingConfig getGlobal(Context context) {
        if (globalConfig != null) {
            return globalConfig;
        }

        LogUtil.d("ConfigRequest", "getGlobal");

        TrackingConfig localGlobal = getLocalGlobal(context);
        TrackingConfig global;
        if (localGlobal == null) {
            LogUtil.d("ConfigRequest", "Don't Has Local Global, Get Default Global");
            // The default fills each list with one entry, so the first config requests have a host
            // to use before any config has been fetched.
            global = new TrackingConfig();
            global.hostList.add("https://sdk.adnetwork.example/");
            global.eventList.add("https://event.adnetwork.example/");
            global.crashList.add("https://event.adnetwork.example/v1/crash/crash/");
            global.trackList.add("https://track.adnetwork.example/");
        } else {
            LogUtil.d("ConfigRequest", "Has Local Global");
            global = localGlobal;
        }

        new StringBuilder("Local Or Default Global: ").append(global);
        return global;
    }

    /**
     * Each branch below ends in one callback call, made either directly on the executor thread or
     * through AdUnitResponseListener.
     */
    public final void requestAdUnit(final Context context, final String adUnitId, final AdUnitCallback callback) {

        LogUtil.d("ConfigRequest", "requestAdUnit: ".concat(String.valueOf(adUnitId)));

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Read before the age check because global.refreshInterval decides whether the
                // cached unit is still fresh.
                TrackingConfig global = getGlobal(context);
                SharedPreferences prefs = getPrefs(context);

                // A missing key reads as 0, so a never-fetched unit's age equals the current epoch
                // time and it counts as expired unless refreshInterval is larger.
                long adLastRequestTime = prefs.getLong(
                        String.format(adUnitTimeKeyFormat, adUnitId),
                        0);
                long currentTime = System.currentTimeMillis();

                new StringBuilder("lastTime: ").append(adLastRequestTime).append("ms, currentTime: ").append(currentTime).append("ms");
                doNothing();

                long timeInterval = currentTime - adLastRequestTime;
                new StringBuilder("TimeInterval: ").append(timeInterval).append("ms, ValidPeriod: ").append(global.refreshInterval).append("ms");
                doNothing();

                AdUnit localAdUnit = getLocalAdUnit(context, adUnitId);

                LogUtil.d("ConfigRequest", localAdUnit != null ? "Has Local AdUnit" : "Don't Has Local AdUnit");

                // With refreshInterval 3,600,000 ms and a fetch 600,000 ms ago, 600,000 <
                // 3,600,000, so the cached unit, even if null, is returned without a network call.
                // A clock set back before the saved time gives a negative age, which also counts
                // as fresh.
                if (timeInterval < global.refreshInterval) {
                    LogUtil.d("ConfigRequest", "AdUnit is valid, Finish");
                    if (callback != null) {
                        callback.onAdUnitLoaded(localAdUnit);
                    }

                    return;
                } else {
                    LogUtil.d("ConfigRequest", "AdUnit Is Expired, need request");
                }

                // The host comes from whichever global config getGlobal chose, so a fetched global
                // config redirects ad-unit requests.
                String host = global.getHostUrl();

                LogUtil.d("ConfigRequest", "doRequestAdUnit");
                if (NetworkUtil.isConnected(context)) {
                    LogUtil.d("ConfigRequest", "Network Is Connected");
                    IFramework adLime = AdLime.getDefault();
                    String appId = adLime.getAppId();

                    String appVer = AppInfo.getVersionName(context);
                    SpUtil spUtil = SpUtil.getDefault();
                    String uid = spUtil.getString("uuid");

                    Segment segment = adLime.getSegment();
                    // When there is no segment, the ch parameter is sent empty.
                    String channel = "";
                    if (segment != null) {
                        channel = segment.getChannel();
                    }

                    // "&" stands in for a literal T, which SimpleDateFormat would reject as an
                    // unquoted pattern letter, and it is swapped back after formatting. The "+" of
                    // a positive zone offset is then encoded as %2B, because a raw plus in a query
                    // string decodes as a space.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd&HH:mm:ssZZZZZ", Locale.getDefault());
                    String t = dateFormat.format(new Date(System.currentTimeMillis()))
                            .replace("&", "T")
                            .replace("+", "%2B");

                    // The path is appended straight to the host, so the host must end with "/".
                    String url = String.format(
                            "%sv2/ska/medc/?app_id=%s&app_ver=%s&sdk_ver=%d&uid=%s&ad_id=%s&c=%s&ch=%s&t=%s",
                            host,
                            appId,
                            appVer,
                            14,
                            uid,
                            adUnitId,
                            "com.talbeza.adlime",
                            URLEncoder.encode(channel),
                            t);

                    doRequestAdUnit(url, context, adUnitId, localAdUnit, callback);
                } else {
                    // When offline, the cached unit or null is returned and the timestamp is left
                    // alone, so the next call tries the network again.
                    LogUtil.d("ConfigRequest", "Network is Not Connected");
                    if (callback != null) {
                        callback.onAdUnitLoaded(localAdUnit);
                    }
                }
            }
        });
    }

    /**
     * Ad-unit requests use a timeout of 10, against 15 for the global request in
     * GlobalFetchRunnable.
     */
    private void doRequestAdUnit(String url, final Context context, final String adUnitId, final AdUnit localAdUnit, final AdUnitCallback callback) {
        LogUtil.d("ConfigRequest", "requestAdUnitImpl");

        requestJson(url, 10, new AdUnitResponseListener(this, context, adUnitId, localAdUnit, callback));
    }

    /**
     * @param url 请求地址.
     * @param callback 请求结果回调.
     */
    void requestJson(String url, int timeout, @NonNull final RequestSender.ResponseListener callback) {
        // Unwraps the server envelope: a body reaches callback.onSuccess, carrying its "data"
        // string, only if it parses as a JSON object whose "code" is 200.
        LogUtil.d("ConfigRequest", "requestJson");

        Map<String, String> header = new HashMap<>();
        header.put("Accept-Encoding", "gzip");
        RequestSender.get(url, header, timeout, new RequestSender.ResponseListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = null;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        json = new JSONObject(response);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                if(json != null) {
                    // optInt gives 0 when "code" is absent, so such a body is reported as error 0.
                    int intStatus = json.optInt("code");
                    if (intStatus == 200) {
                        LogUtil.d("ConfigRequest", "requestJson Success");
                        // optString gives "" when "data" is missing, which both listeners treat as
                        // an empty response and answer with cached data.
                        String data = json.optString("data");
                        callback.onSuccess(data);
                    } else {
                        // Calls this wrapper's own onError, so envelope failures are logged and
                        // forwarded the same way as transport failures.
                        onError(intStatus);
                    }
                } else {
                    // -1 marks a body that is empty or not a JSON object.
                    onError(-1);
                }
            }

            @Override
            public void onError(int statusCode) {
                LogUtil.d("ConfigRequest", "requestJson Fail: ".concat(String.valueOf(statusCode)));
                callback.onError(statusCode);
            }
        });

    }

    /**
     * Signals only that the global fetch ended, with or without new data; the result is read
     * afterwards through getGlobal.
     */
    public interface GlobalCallback {
        void onFinished();
    }

    /**
     * adUnit may be null when nothing is cached and no fresh unit was parsed.
     */
    public interface AdUnitCallback {
        void onAdUnitLoaded(AdUnit adUnit);
    }
}
