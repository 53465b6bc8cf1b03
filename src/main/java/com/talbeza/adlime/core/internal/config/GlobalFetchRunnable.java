/*
 * Refreshes the global config on a ConfigRequest executor thread. A cached copy younger than its
 * own refreshInterval is adopted as-is; otherwise, when the network is up, the config is fetched
 * and the response goes to GlobalResponseListener, which stores the result. Every branch ends in
 * one onFinished call, made here or by that listener. When offline, a stale cached copy is still
 * adopted, while with no cache at all globalConfig is left as it was.
 */
package com.talbeza.adlime.core.internal.config;

import com.talbeza.adlime.core.internal.framework.IFramework;
import android.content.Context;
import android.content.SharedPreferences;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.TrackingConfig;
import com.talbeza.adlime.core.internal.utils.AppInfo;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;
import com.talbeza.adlime.core.internal.utils.SpUtil;

public final class GlobalFetchRunnable implements Runnable {

    final ConfigRequest configRequest;
    final Context context;
    final ConfigRequest.GlobalCallback callback;

    public GlobalFetchRunnable(ConfigRequest configRequest,
                               Context context,
                               ConfigRequest.GlobalCallback callback) {
        this.configRequest = configRequest;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Decrypted and parsed on each run; null when there is no file or it cannot be decrypted.
        TrackingConfig localGlobal = ConfigRequest.getLocalGlobal(context);
        if(localGlobal != null) {
            LogUtil.d("ConfigRequest", "Has Local Global");
            SharedPreferences prefs = ConfigRequest.getPrefs(context);

            // GlobalResponseListener writes this key after a successful fetch; it reads as 0 when
            // never fetched, which makes the age the whole epoch time.
            long lastTime = prefs.getLong("adglobal_request_time", 0);
            long currentTime = System.currentTimeMillis();

            new StringBuilder("LastTime: ").append(lastTime).append("ms, CurrentTime: ").append(currentTime).append("ms");
            ConfigRequest.doNothing();

            long timeInterval = currentTime - lastTime;
            new StringBuilder("TimeInterval: ").append(timeInterval).append("ms, ValidPeriod: ").append(localGlobal.refreshInterval).append("ms");
            ConfigRequest.doNothing();

            // The cached config's own refreshInterval sets its lifetime: 86,400,000 ms with a
            // fetch 3,600,000 ms ago is fresh, and a clock set back, giving a negative age, also
            // counts as fresh.
            if (timeInterval < localGlobal.refreshInterval) {
                LogUtil.d("ConfigRequest", "Global Is Valid, Finish");
                // Publishing to the shared field lets getGlobal skip the file read from now on.
                configRequest.globalConfig = localGlobal;
                if(callback != null) {
                    callback.onFinished();
                }

                return;
            } else {
                LogUtil.d("ConfigRequest", "Global Is Expired, Need Request");
            }

            LogUtil.d("ConfigRequest", "doRequestGlobal");
            if (NetworkUtil.isConnected(context)) {
                LogUtil.d("ConfigRequest", "Network Is Connected");
                // globalConfig has not been set on this path, so getGlobal re-reads the same
                // expired file and the request goes to its host.
                String host = configRequest.getGlobal(context).getHostUrl();

                IFramework adLime = AdLime.getDefault();
                String appId = adLime.getAppId();
                String appVer = AppInfo.getVersionName(context);
                SpUtil spUtil = SpUtil.getDefault();
                String uid = spUtil.getString("uuid");

                // Sends the same query fields as the ad-unit request, minus ad id, channel and
                // time.
                String url = String.format(
                        "%sv2/ska/skc/?app_id=%s&app_ver=%s&sdk_ver=%d&uid=%s",
                        host, appId, appVer, 14, uid);

                LogUtil.d("ConfigRequest", "requestGlobalImpl");
                // globalConfig stays as it was until the listener parses a response; on failure
                // the listener only calls onFinished.
                configRequest.requestJson(url, 15, new GlobalResponseListener(configRequest, callback, context));
            } else {
                LogUtil.d("ConfigRequest", "Network Is Not Connected");
                // The stale copy is adopted so later getGlobal calls stop re-reading the file; the
                // timestamp is not updated, so the next run tries the network again.
                if(localGlobal != null) {
                    configRequest.globalConfig = localGlobal;
                }

                if(callback != null) {
                    callback.onFinished();
                }

            }
        } else {
            LogUtil.d("ConfigRequest", "Don't Has Local Global, Need Request");
            LogUtil.d("ConfigRequest", "doRequestGlobal");
            if (NetworkUtil.isConnected(context)) {
                LogUtil.d("ConfigRequest", "Network Is Connected");
                // With no file and globalConfig unset, getGlobal returns the defaults, so this
                // first fetch goes to the built-in host.
                String host = configRequest.getGlobal(context).getHostUrl();

                IFramework adLime = AdLime.getDefault();
                String appId = adLime.getAppId();
                String appVer = AppInfo.getVersionName(context);
                SpUtil spUtil = SpUtil.getDefault();
                String uid = spUtil.getString("uuid");

                String url = String.format(
                        "%sv2/ska/skc/?app_id=%s&app_ver=%s&sdk_ver=%d&uid=%s",
                        host, appId, appVer, 14, uid);

                LogUtil.d("ConfigRequest", "requestGlobalImpl");
                configRequest.requestJson(url, 15, new GlobalResponseListener(configRequest, callback, context));
            } else {
                LogUtil.d("ConfigRequest", "Network Is Not Connected");

                // Nothing is published here, so getGlobal keeps returning the defaults until a
                // fetch succeeds.
                if(callback != null) {
                    callback.onFinished();
                }
            }
        }
    }
}
