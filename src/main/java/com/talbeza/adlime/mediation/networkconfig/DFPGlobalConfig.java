/*
 * Collects DFP test-device ids through a fluent Builder and exposes them as a NetworkConfig, in
 * the same shape as the AdMob global config. Callers run Builder(), then addTestDevice as often as
 * needed, then build(). getTestDeviceList hands back the Builder's own list, not a copy.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DFPGlobalConfig extends NetworkConfig {
    protected static String TAG = "DFPGlobalConfig";

    private DFPGlobalConfig.Builder mBuilder;

    public static DFPGlobalConfig.Builder Builder() {
        return new DFPGlobalConfig.Builder();
    }

    private DFPGlobalConfig(DFPGlobalConfig.Builder builder) {
        mBuilder = builder;
    }

    public List<String> getTestDeviceList() {
        return mBuilder.mTestDeviceList;
    }

    public static class Builder {
        private List<String> mTestDeviceList = new ArrayList<>();

        protected Builder() {}

        public Builder addTestDevice(String deviceId) {
            // Null or empty ids are logged and dropped. A repeated id is stored again.
            if (!TextUtils.isEmpty(deviceId)) {
                mTestDeviceList.add(deviceId);
            } else {
                LogUtil.e(TAG, "addTestDevice Can't Be Null");
            }
            return this;
        }

        public DFPGlobalConfig build() {
            return new DFPGlobalConfig(this);
        }
    }
}
