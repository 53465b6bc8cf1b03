/*
 * Collects AdMob test-device ids through a fluent Builder and exposes them as a NetworkConfig.
 * Callers get a Builder from the static Builder() method, chain addTestDevice calls and finish
 * with build(). The config keeps the Builder itself rather than copying it, so getTestDeviceList
 * reads the Builder's own list on each call.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AdMobGlobalConfig extends NetworkConfig {
    protected static String TAG = "AdMobGlobalConfig";

    private AdMobGlobalConfig.Builder mBuilder;

    public static AdMobGlobalConfig.Builder Builder() {
        return new AdMobGlobalConfig.Builder();
    }

    private AdMobGlobalConfig(AdMobGlobalConfig.Builder builder) {
        mBuilder = builder;
    }

    public List<String> getTestDeviceList() {
        return mBuilder.mTestDeviceList;
    }

    public static class Builder {
        private List<String> mTestDeviceList = new ArrayList<>();

        protected Builder() {}

        public Builder addTestDevice(String deviceId) {
            // Null and empty ids are skipped with an error log. Duplicates are kept, because the
            // store is a List.
            if (!TextUtils.isEmpty(deviceId)) {
                mTestDeviceList.add(deviceId);
            } else {
                LogUtil.e(TAG, "addTestDevice Can't Be Null");
            }
            return this;
        }

        public AdMobGlobalConfig build() {
            return new AdMobGlobalConfig(this);
        }
    }
}
