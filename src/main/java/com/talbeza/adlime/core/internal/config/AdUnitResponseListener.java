/*
 * Turns an ad-unit config response into an AdUnit and passes it to the AdUnitCallback. It falls
 * back to the cached unit it was given when the response is empty, fails to decrypt or parse, or
 * the request fails. The payload arrives as the "data" string from ConfigRequest.requestJson and
 * is decrypted with the app id. Only a successful parse replaces the cache file and the per-unit
 * request timestamp that ConfigRequest.requestAdUnit later reads to judge freshness.
 */
package com.talbeza.adlime.core.internal.config;

import com.talbeza.adlime.core.internal.framework.IFramework;
import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.network.RequestSender;
import com.talbeza.adlime.core.internal.utils.AppCipher;
import com.talbeza.adlime.core.internal.utils.FileUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdUnitResponseListener implements RequestSender.ResponseListener {

    final ConfigRequest configRequest;
    final Context context;
    final String adUnitId;
    /**
     * The unit read by getLocalAdUnit before the request, returned whenever the response yields
     * nothing usable; it may be null when no cache existed.
     */
    final AdUnit localAdUnit;
    final ConfigRequest.AdUnitCallback callback;

    AdUnitResponseListener(ConfigRequest configRequest,
                           Context context,
                           String adUnitId,
                           AdUnit localAdUnit,
                           ConfigRequest.AdUnitCallback callback) {
        this.configRequest = configRequest;
        this.context = context;
        this.adUnitId = adUnitId;
        this.localAdUnit = localAdUnit;
        this.callback = callback;
    }

    /**
     * Each path of this method reaches the callback once: the parsed unit on success, otherwise
     * localAdUnit.
     */
    @Override
    public void onSuccess(String data) {
        AdUnit adUnit = null;
        if (!TextUtils.isEmpty(data)) {
            String adUnitData = "";
            try {
                IFramework adLime = AdLime.getDefault();
                String appId = adLime.getAppId();
                // Any exception or error leaves adUnitData empty, which the next check routes to
                // the local fallback.
                adUnitData = AppCipher.decrypt(data, appId);
            } catch (Exception | Error err) {
                err.printStackTrace();
            }
            if (!TextUtils.isEmpty(adUnitData)) {
                LogUtil.d("ConfigRequest", "Request AdUnit Success");
                "AdUnit Is: ".concat(String.valueOf(adUnitData));
                ConfigRequest.doNothing();

                JSONObject adUnitJsonObject = null;
                try {
                    adUnitJsonObject = new JSONObject(adUnitData);
                } catch (Exception | Error err) {
                    err.printStackTrace();
                }

                if (adUnitJsonObject != null) {
                    // Only the first element of "ad_config" is used; for {"ad_config":[]} the
                    // count is 0, adUnit stays null and the cached unit is returned.
                    JSONArray adUnitArray = adUnitJsonObject.optJSONArray("ad_config");
                    if (adUnitArray != null && adUnitArray.length() > 0) {
                        adUnit = AdUnit.fromJson(adUnitArray.optJSONObject(0));
                    } else {
                        LogUtil.d("ConfigRequest", "adUnitArray Count == 0");
                    }

                }
                LogUtil.d("ConfigRequest", adUnit != null ? "Parse AdUnit Success" : "Parse AdUnit Failed");
                // The cache and timestamp are replaced only when parsing gives a unit. Otherwise
                // the callback receives localAdUnit.
                if (adUnit == null) {
                    if (callback != null) {
                        callback.onAdUnitLoaded(localAdUnit);
                    }
                    return;
                }
                try {
                    // The old file is deleted before writing, and the still-encrypted response is
                    // stored, because getLocalAdUnit decrypts the file on each read.
                    File oldFile = new File(ConfigRequest.getAdUnitFilePath(context, adUnitId));
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }

                    if(data == null) {
                        data = "";
                    }

                    FileUtils.writeString(data, context.getFilesDir(), ConfigRequest.adUnitFileName(adUnitId));
                } catch (Exception | Error err) {
                    err.printStackTrace();
                }

                // This key must match the adUnitTimeKeyFormat pattern that requestAdUnit reads.
                // The time is saved even if the file write above threw, since that catch only
                // prints the stack trace.
                ConfigRequest.getPrefs(context).edit()
                        .putLong(String.format("adunit_request_time_%s", adUnitId),
                                System.currentTimeMillis())
                        .apply();

            } else {
                LogUtil.d("ConfigRequest", "decodedData Is Empty, Use Local AdUnit");
                adUnit = localAdUnit;
            }
        } else {
            LogUtil.d("ConfigRequest", "encodedData Is Empty, Use Local AdUnit");
            adUnit = localAdUnit;
        }

        if (callback != null) {
            callback.onAdUnitLoaded(adUnit);
        }

    }

    /**
     * Transport or envelope failures, including a non-200 "code" or -1 for an unparseable body,
     * return the cached unit and leave the file and timestamp unchanged.
     */
    @Override
    public void onError(int errorCode) {
        LogUtil.d("ConfigRequest", "requestAdUnitImpl onFail: ".concat(String.valueOf(errorCode)));
        if (callback != null) {
            callback.onAdUnitLoaded(localAdUnit);
        }
    }
}
