/*
 * Holds per-network setting objects, at most one per concrete class, built through Builder and
 * looked up by exact class. Lookups search the instance's own list. getNetworkConfigOrGlobal falls
 * back to the global set from AdLime.getDefault() when the instance has no match. Every path
 * returns null when nothing matches.
 */
package com.talbeza.adlime.core.api.ad.networkconfig;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告网络配置类
 */

public class NetworkConfigs {


    public static Builder Builder() {
        return new Builder();
    }

    /**
     * This is the same list object the Builder filled, so configs added to that builder after
     * build() also appear here.
     */
    private List<NetworkConfig> configs;

    private NetworkConfigs(Builder builder) {
        this.configs = builder.configs;
    }

    /**
     * The match compares exact runtime classes, so asking for a parent class never finds a
     * subclass instance. The cast holds because the match proves the object's class.
     */
    public <T> T getNetworkConfig(Class<T> networkConfigClass) {
        LogUtil.d("NetworkConfigs", "getNetworkConfig: " + networkConfigClass.getSimpleName());
        for (NetworkConfig config : configs) {
            if (config.getClass() == networkConfigClass) {
                LogUtil.d("NetworkConfigs", "Has NetworkConfig");
                return (T) config;
            }
        }
        LogUtil.d("NetworkConfigs", "No NetworkConfig");
        return null;
    }

    public <T> T getNetworkConfigOrGlobal(Class<T> networkConfigClass) {
        LogUtil.d("NetworkConfigs", "getNetworkConfigOrGlobal: " + networkConfigClass.getSimpleName());
        LogUtil.d("NetworkConfigs", "Get Current NetworkConfig");
        T current = getNetworkConfig(networkConfigClass);
        if (current != null) {
            return current;
        }
        return getGlobalNetworkConfig(networkConfigClass);
    }

    /**
     * Returns null both when no global set is registered and when the global set lacks the class.
     */
    public static <T> T getGlobalNetworkConfig(Class<T> networkConfigClass) {
        LogUtil.d("NetworkConfigs", "Get Global NetworkConfig");
        NetworkConfigs global = AdLime.getDefault().getGlobalNetworkConfigs();
        if (global != null) {
            LogUtil.d("NetworkConfigs", "Has Global NetworkConfig");
            return global.getNetworkConfig(networkConfigClass);
        }
        LogUtil.d("NetworkConfigs", "No Global NetworkConfig");
        return null;
    }

    public static class Builder {

        private Builder() {
        }

        private List<NetworkConfig> configs = new ArrayList<>();

        public Builder addConfig(NetworkConfig config) {
            if (config == null) {
                LogUtil.e("NetworkConfigs", "You Can't Add Null NetworkConfig");
                return this;
            }
            boolean isExist = false;
            for (NetworkConfig _config : configs) {
                // The match is on exact class. Because duplicates are never added, at most one
                // element matches, and the config added first is the one kept.
                if (_config.getClass() == config.getClass()) {
                    isExist = true;
                    LogUtil.e("NetworkConfigs", "Don't Add Same NetworkConfig, Sdk Will Use The First NetworkConfig.");
                }
            }
            if (!isExist) {
                configs.add(config);
            }
            return this;
        }

        public NetworkConfigs build() {
            return new NetworkConfigs(this);
        }
    }
}
