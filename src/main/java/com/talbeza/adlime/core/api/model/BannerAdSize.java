/*
 * Translates banner formats between integer codes, enum constants, text labels and on-screen pixel
 * sizes. getSize and getDesc turn the numeric codes held in the Size_* constants into an enum
 * constant or a label. getWidth and getHeight turn each constant's density-independent size into
 * pixels for a given Context through ScreenUtil.dp2px. An unknown code becomes BANNER_320_50 in
 * getSize but "UNKNOWN" in getDesc.
 */
package com.talbeza.adlime.core.api.model;

import android.content.Context;

import com.talbeza.adlime.core.api.utils.ScreenUtil;

public enum BannerAdSize {
    BANNER_320_50,
    BANNER_300_250,
    BANNER_320_100,
    BANNER_468_60,
    BANNER_728_90,
    SMART_BANNER;

    /**
     * The codes are not sequential. getSize and getDesc switch on the same literal numbers rather
     * than on these constants, so changing a value here means changing both switches as well.
     */
    public static final int Size_320_50 = 1;
    public static final int Size_300_250 = 2;
    public static final int Size_320_100 = 3;
    public static final int Size_728_90 = 11;
    public static final int Size_468_60 = 34;
    public static final int Size_Smart = 71;

    /**
     * Every enum constant has its own case, so the shared default label only takes effect if a
     * constant is added without a case.
     */
    public final int getWidth(Context context) {
        switch (this) {
            case BANNER_320_50:
                return ScreenUtil.dp2px(context, 320);
            case BANNER_300_250:
                return ScreenUtil.dp2px(context, 300);
            case BANNER_320_100:
                return ScreenUtil.dp2px(context, 320);
            // SMART_BANNER returns -1 rather than a pixel count, while getHeight still gives it a
            // 50 dp height.
            case SMART_BANNER:
            default:
                return -1;
            case BANNER_468_60:
                return ScreenUtil.dp2px(context, 468);
            case BANNER_728_90:
                return ScreenUtil.dp2px(context, 728);
        }
    }

    /**
     * SMART_BANNER has no case here, so it falls through to the final return and gets 50 dp in
     * pixels.
     */
    public final int getHeight(Context context) {
        switch (this) {
            case BANNER_320_50:
                return ScreenUtil.dp2px(context, 50);
            case BANNER_300_250:
                return ScreenUtil.dp2px(context, 250);
            case BANNER_320_100:
                return ScreenUtil.dp2px(context, 100);
            case BANNER_468_60:
                return ScreenUtil.dp2px(context, 60);
            case BANNER_728_90:
                return ScreenUtil.dp2px(context, 90);
        }
        return ScreenUtil.dp2px(context, 50);
    }

    /**
     * For example, getSize(34) returns BANNER_468_60. An unlisted code such as 5 returns
     * BANNER_320_50 rather than null.
     */
    public static BannerAdSize getSize(int size)
    {
        switch (size)
        {
            case 1:
                return BANNER_320_50;
            case 2:
                return BANNER_300_250;
            case 3:
                return BANNER_320_100;
            case 34:
                return BANNER_468_60;
            case 11:
                return BANNER_728_90;
            case 71:
                return SMART_BANNER;
        }
        return BANNER_320_50;
    }

    /**
     * Several labels differ from the enum names. For example, code 2 gives
     * "MEDIUM_RECTANGLE_300_250" while getSize(2) gives BANNER_300_250.
     */
    public static String getDesc(int size)
    {
        switch (size)
        {
            case 1:
                return "BANNER_320_50";
            case 2:
                return "MEDIUM_RECTANGLE_300_250";
            case 3:
                return "LARGE_BANNER_320_100";
            case 34:
                return "FULL_BANNER_468_60";
            case 11:
                return "LEADERBOARD_728_90";
            case 71:
                return "SMART_BANNER";
            default:
                return "UNKNOWN";
        }
    }
}
