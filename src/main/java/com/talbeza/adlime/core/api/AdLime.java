/*
 * Exposes the SDK's process-wide settings and lifecycle through one static AdLimeFramework, which
 * getDefault hands out typed as IFramework. Every instance method forwards unchanged to that same
 * static field, so settings made through getDefault and through an instance land in one framework
 * object, and AdLime keeps no state of its own. The field is created when the class loads, so
 * getDefault returns an object even before init runs. The private constructor builds a fresh
 * framework and overwrites the shared one.
 */
package com.talbeza.adlime.core.api;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.segment.Segment;
import com.talbeza.adlime.core.internal.manager.AdLimeFramework;
import com.talbeza.adlime.core.internal.framework.IFramework;

/**
 * AdLimeの主要なAPIクラスです。{@link AdLime#getDefault()}で唯一のインスタンスを取得できます。
 */
public final class AdLime {
    public static final String TAG = "AdLime";

    /**
     * Static and shared by all callers. It is created eagerly at class load, so getDefault never
     * returns null before init.
     */
    private static AdLimeFramework framework = new AdLimeFramework();

    private AdLime() {
        // Replaces the shared framework rather than wrapping it. Once this runs, getDefault
        // returns the new object, and settings held by the previous one are no longer reachable
        // from here.
        framework = new AdLimeFramework();
    }

    /**
     * 唯一のインスタンスを取得します。
     * @return 唯一のインスタンス
     */
    public static IFramework getDefault() {
        // Returns the internal framework widened to its interface, so callers see only
        // IFramework's methods and not the concrete manager.
        return framework;
    }

    public final void init(Context context, String appId) {
        framework.init(context, appId);
    }

    public final boolean isInited() {
        return framework.isInited();
    }

    public final Context getContext() {
        return framework.getContext();
    }

    public final String getAppId() {
        return framework.getAppId();
    }

    public final void setGdprConsent(boolean gdprConsent) {
        framework.setGdprConsent(gdprConsent);
    }

    public final boolean isGdprConsent() {
        return framework.isGdprConsent();
    }

    public final void setLogEnable(boolean logEnable) {
        framework.setLogEnable(logEnable);
    }

    public final boolean isLogEnable() {
        return framework.isLogEnable();
    }

    public final void setTestMode(boolean testMode) {
        framework.setTestMode(testMode);
    }

    public final boolean isTestMode() {
        return framework.isTestMode();
    }

    public final void setTestServer(String testServerURL) {
        framework.setTestServer(testServerURL);
    }

    public final String getTestServer() {
        return framework.getTestServer();
    }

    public final void setNetworkDebugMode(boolean enableAllNetwork) {
        framework.setNetworkDebugMode(enableAllNetwork);
    }

    /**
     * The one-argument overload takes no Network; this one names the network that the flag applies
     * to.
     */
    public final void setNetworkDebugMode(Network network, boolean enableDebug) {
        framework.setNetworkDebugMode(network, enableDebug);
    }

    public final boolean isNetworkDebugMode(Network network) {
        return framework.isNetworkDebugMode(network);
    }

    public final void setNetworkTestMode(boolean enableAllNetwork) {
        framework.setNetworkTestMode(enableAllNetwork);
    }

    public final void setNetworkTestMode(Network network, boolean enableTestMode) {
        framework.setNetworkTestMode(network, enableTestMode);
    }

    public final boolean isNetworkTestMode(Network network) {
        return framework.isNetworkTestMode(network);
    }

    public final void setGlobalNetworkConfigs(NetworkConfigs configs) {
        framework.setGlobalNetworkConfigs(configs);
    }

    public final NetworkConfigs getGlobalNetworkConfigs() {
        return framework.getGlobalNetworkConfigs();
    }

    public final void setSegment(Segment segment) {
        framework.setSegment(segment);
    }

    public final Segment getSegment() {
        return framework.getSegment();

    }

    public final void onBackPressed(Activity activity) {
        framework.onBackPressed(activity);
    }

    public final int getVersionCode() {
        return framework.getVersionCode();
    }

    public final void release() {
        framework.release();
    }

    // 旧API
    @Deprecated
    public final void initialize(Context context, AdLimeConfiguration configuration) {
        // Deprecated entry point that takes settings bundled in an AdLimeConfiguration instead of
        // the separate setters above, and forwards the whole object in one call.
        framework.initialize(context, configuration);
    }
}
