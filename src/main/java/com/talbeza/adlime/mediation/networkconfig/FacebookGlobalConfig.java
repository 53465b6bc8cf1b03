/*
 * Gathers hashed Facebook test-device ids in a Builder and exposes them as a NetworkConfig. The
 * Builder comes from the static Builder() method, takes addTestDevice calls and ends with build().
 * The config keeps the Builder, so getTestDevice returns its live set.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class FacebookGlobalConfig extends NetworkConfig {
    protected static String TAG = "FacebookGlobalConfig";

    private FacebookGlobalConfig.Builder mBuilder;

    public static FacebookGlobalConfig.Builder Builder() {
        return new FacebookGlobalConfig.Builder();
    }

    private FacebookGlobalConfig(FacebookGlobalConfig.Builder builder) {
        mBuilder = builder;
    }

    public Set<String> getTestDevice() {
        return mBuilder.mTestDevice;
    }

    public static class Builder {
        /**
         * This is a HashSet, so adding the same hashed id twice keeps one entry.
         */
        private Set<String> mTestDevice = new HashSet<>();

        protected Builder() {}

        public FacebookGlobalConfig.Builder addTestDevice(String deviceIdHashed) {
            // Every argument is logged before the emptiness check, null included.
            LogUtil.d(TAG, "addTestDevice: " + deviceIdHashed);
            if (!TextUtils.isEmpty(deviceIdHashed)) {
                mTestDevice.add(deviceIdHashed);
            } else {
                LogUtil.e(TAG, "addTestDevice: deviceIdHash Can't Be Empty Or Null");
            }
            return this;
        }

        public FacebookGlobalConfig build() {
            return new FacebookGlobalConfig(this);
        }
    }
}
