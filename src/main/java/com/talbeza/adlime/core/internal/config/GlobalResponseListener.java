/*
 * Handles the global-config response from ConfigRequest.requestJson. A payload that decrypts to
 * non-empty text is parsed into a TrackingConfig, published to ConfigRequest.globalConfig and
 * saved with a fresh timestamp. Every other outcome only signals completion and keeps whatever
 * config was already there.
 */
package com.talbeza.adlime.core.internal.config;

import com.talbeza.adlime.core.internal.framework.IFramework;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.TrackingConfig;
import com.talbeza.adlime.core.internal.network.RequestSender;
import com.talbeza.adlime.core.internal.utils.AppCipher;
import com.talbeza.adlime.core.internal.utils.FileUtils;

import java.io.File;

final class GlobalResponseListener implements RequestSender.ResponseListener {

    final ConfigRequest configRequest;
    final ConfigRequest.GlobalCallback callback;
    final Context context;

    GlobalResponseListener(ConfigRequest configRequest,
                           ConfigRequest.GlobalCallback callback,
                           Context context) {
        this.configRequest = configRequest;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String data) {
        // data is the envelope's "data" string; it is empty when the server sent no payload.
        if (!TextUtils.isEmpty(data)) {
            String globalData = "";
            try {
                IFramework adLime = AdLime.getDefault();
                String appId = adLime.getAppId();
                // Any exception or error leaves globalData empty, so control falls through to
                // notifyFinished.
                globalData = AppCipher.decrypt(data, appId);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

            LogUtil.d("ConfigRequest", "Request Global Success");
            "Global: ".concat(String.valueOf(globalData));
            ConfigRequest.doNothing();

            if (!TextUtils.isEmpty(globalData)) {
                TrackingConfig localGlobal = TrackingConfig.parse(globalData);
                // The new config is published and the callback fires before the file and timestamp
                // are written, so callers see it even if saving it fails.
                configRequest.globalConfig = localGlobal;
                if (callback != null) {
                    callback.onFinished();
                }

                try {
                    File oldFile = new File(ConfigRequest.getGlobalFilePath(context));
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }

                    // The encrypted text is stored, matching getLocalGlobal, which decrypts on
                    // read; the old file is deleted first.
                    FileUtils.writeString(data, context.getFilesDir(), "adsdk_hidden_global.txt");
                } catch (Exception | Error err) {
                    err.printStackTrace();
                }

                SharedPreferences prefs = ConfigRequest.getPrefs(context);
                long currentTime = System.currentTimeMillis();
                // GlobalFetchRunnable compares this time with refreshInterval on its next run.
                prefs.edit()
                        .putLong("adglobal_request_time", currentTime)
                        .apply();

            } else {
                notifyFinished();
            }
        } else {
            LogUtil.d("ConfigRequest", "Request Global Success, Is Empty");
            notifyFinished();
        }

    }

    @Override
    public void onError(int errorCode) {
        // A failed request leaves globalConfig, the file and the timestamp as they were; the only
        // effect is the completion signal.
        LogUtil.d("ConfigRequest", "requestGlobalImpl onFail: ".concat(String.valueOf(errorCode)));
        notifyFinished();
    }

    private void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
