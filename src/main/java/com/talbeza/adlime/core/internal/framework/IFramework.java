/*
 * Declares the SDK-wide framework contract. It covers initialization with a Context and app id,
 * plus a deprecated variant that takes an AdLimeConfiguration, and access to the stored Context
 * and app id. It also covers release, back-press forwarding, and switches for test mode, logging,
 * GDPR consent, a test server and a user Segment. Global NetworkConfigs and the Segment may be
 * null. Test and debug modes can be set per Network, or through the boolean-only overloads without
 * naming one.
 */
package com.talbeza.adlime.core.internal.framework;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.AdLimeConfiguration;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.segment.Segment;

public interface IFramework {
    int getVersionCode();

    boolean isInited();

    boolean isTestMode();

    void init(Context context, String appId);

    @Deprecated
    void initialize(Context context, AdLimeConfiguration configuration);

    Context getContext();

    void setTestMode(boolean enabled);

    boolean isLogEnable();

    void setLogEnable(boolean enabled);

    void onBackPressed(Activity activity);

    void release();

    String getAppId();

    void setGlobalNetworkConfigs(NetworkConfigs networkConfigs);

    @Nullable NetworkConfigs getGlobalNetworkConfigs();

    void setTestServer(String server);

    String getTestServer();

    void setSegment(Segment segment);

    @Nullable Segment getSegment();


    /**
     *  Networkごとの各テストモードの取得
     */
    boolean isNetworkTestMode(Network network);

    void setNetworkTestMode(Network network, boolean enabled);

    void setNetworkTestMode(boolean enabled);

    boolean isNetworkDebugMode(Network network);

    void setNetworkDebugMode(Network network, boolean enabled);

    void setNetworkDebugMode(boolean enabled);

    boolean isGdprConsent();

    void setGdprConsent(boolean consent);
}
