package com.talbeza.adlime.exchange;

import android.content.Context;

/**
 * The ad exchange's settings: the app id (used as tag id) and the RTB token, publisher name and
 * domain that a DSP line item carries.
 */
public final class DspMob {

    private static Context context;
    private static String tagId;
    private static String token;
    private static String pubName;
    private static String domain;
    private static boolean testMode;

    private DspMob() {
    }

    public static void init(Context context) {
        DspMob.context = context.getApplicationContext();
    }

    public static void init(Context context, String appId, String token, String pubName, String domain) {
        init(context);
        DspMob.tagId = appId;
        DspMob.token = token;
        DspMob.pubName = pubName;
        DspMob.domain = domain;
    }

    public static void setTestMode(boolean testMode) {
        DspMob.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static String getTagId() {
        return tagId;
    }

    public static String getToken() {
        return token;
    }

    public static String getPubName() {
        return pubName;
    }

    public static String getDomain() {
        return domain;
    }
}
