/*
 * Bridges the Facebook Audience Network SDK into AdLime mediation. It reads placement, native mode
 * and header-bidding ids from a line item's server data. It initializes the Facebook SDK with
 * debug, test and test-device settings drawn from AdLime's configuration. fillNativeAdLayout wraps
 * the AdLime root layout in a Facebook NativeAdLayout and registers it for interaction, while
 * fillAdContentInfo copies the same ad's text and type into a tracking record. Facebook error
 * codes are folded into AdLime's smaller set of AdError kinds.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.mediation.networkconfig.FacebookGlobalConfig;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.Map;
import java.util.Set;

public class FacebookHelper {

    private static final String TAG = "FacebookHelper";

    private static final String KEY_PLACEMENT_ID = "placement_id";
    private static final String KEY_NATIVE_MODE = "native_mode";

    /**
     * Dotted keys for the header-bidding ids, assigned in the static block below; getAppId is also
     * what FacebookBidHelper uses to build its bidder.
     */
    private static final String KEY_APP_ID;
    private static final String KEY_PLATFORM_ID;

    static {
        KEY_APP_ID = "header_bidding.app_id";
        KEY_PLATFORM_ID = "header_bidding.platform_id";
    }

    public static String getPlacementId(Map<String, String> serverData){
        String placementId = serverData.get(KEY_PLACEMENT_ID);
        LogUtil.d(TAG, "placement_id: " + placementId);
        return placementId;
    }

    public static int getNativeMode(Map<String, String> serverData){
        String nativeStr = serverData.get(KEY_NATIVE_MODE);
        // A missing or blank value gives NATIVE. Anything else is trimmed and parsed, so " 1 "
        // yields NATIVE_BANNER and non-numeric text throws NumberFormatException. Parsed values
        // are returned as is, even ones outside the two defined modes.
        if(null == nativeStr){
            nativeStr = "";
        }
        nativeStr = nativeStr.trim();

        int nativeMode = FacebookAdMode.NativeMode.NATIVE;

        if(TextUtils.isEmpty(nativeStr)){
            nativeMode = FacebookAdMode.NativeMode.NATIVE;
        } else {
            nativeMode = Integer.parseInt(nativeStr);
        }

        LogUtil.d(TAG, "native_mode: " + nativeMode);
        return nativeMode;
    }

    public static String getAppId(Map<String, String> serverData){
        String appId = serverData.get(KEY_APP_ID);
        LogUtil.d(TAG, KEY_APP_ID + ": " + appId);
        return appId;
    }

    public static String getPlatformId(Map<String, String> serverData){
        String platformId = serverData.get(KEY_PLATFORM_ID);
        LogUtil.d(TAG, KEY_PLATFORM_ID + ": " + platformId);
        return platformId;
    }

    /**
     * Synchronized, so concurrent callers run the isInitialized check one at a time. The debug,
     * test-mode and test-device settings are all applied before initialize() is called, so the SDK
     * starts with them.
     */
    public synchronized static void init(Context context){
        if(!AudienceNetworkAds.isInitialized(context)){
            if(isDebugMode()){
                AdSettings.turnOnSDKDebugger(context);
                AdSettings.setDebugBuild(true);
            }

            if(isTestMode()){
                AdSettings.setTestMode(true);
            }

            // Test devices come from an optional global Facebook config; without one, or with an
            // empty set, no test device is registered.
            FacebookGlobalConfig facebookGlobalConfig = NetworkConfigs.getGlobalNetworkConfig(FacebookGlobalConfig.class);
            LogUtil.d(TAG, ((facebookGlobalConfig != null) ? "Has FacebookGlobalConfig" : "Don't Has FacebookGlobalConfig"));
            if(null != facebookGlobalConfig){
                Set<String> testDevices = facebookGlobalConfig.getTestDevice();
                if(!testDevices.isEmpty()){
                    LogUtil.d(TAG, "Has TestDevice");
                    AdSettings.addTestDevices(testDevices);
                } else {
                    LogUtil.d(TAG, "Don't Has TestDevice");
                }
            }

            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            if(null != initResult){
                                LogUtil.d(TAG, "onInitialized, isSuccess: " + initResult.isSuccess() +
                                        ", Message: " + initResult.getMessage());
                            } else {
                                LogUtil.d(TAG, "onInitialized, initResult is null");
                            }
                        }
                    })
                    .initialize();
            AudienceNetworkAds.isInAdsProcess(context);
        }
    }

    /**
     * Package-private so FacebookBidHelper can use the same flags; both flags read AdLime's
     * FACEBOOK network settings on every call rather than caching them.
     */
    static boolean isDebugMode(){
        boolean isDebugMode = AdLime.getDefault().isNetworkDebugMode(Network.FACEBOOK);
        LogUtil.d(TAG, "isDebugMode: " + isDebugMode);
        return isDebugMode;
    }

    static boolean isTestMode(){
        boolean isTestMode = AdLime.getDefault().isNetworkTestMode(Network.FACEBOOK);
        LogUtil.d(TAG, "isTestMode: " + isTestMode);
        return isTestMode;
    }

    public static NativeAdLayout fillNativeAdLayout(com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout
                                              adLimeNativeAdLayout, NativeAd nativeAd) {
        // The Facebook NativeAdLayout is created from the AdLime root view's context and made its
        // parent; addView throws IllegalStateException if that root view already has a parent.
        final Context context = adLimeNativeAdLayout.getRootLayout().getContext();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);

        nativeAdLayout.addView(adLimeNativeAdLayout.getRootLayout());

        // Text
        adLimeNativeAdLayout.setTitle(nativeAd.getAdHeadline());
        adLimeNativeAdLayout.setBody(nativeAd.getAdBodyText());
        adLimeNativeAdLayout.setAdvertiser(nativeAd.getSponsoredTranslation());
        adLimeNativeAdLayout.setCallToAction(nativeAd.getAdCallToAction());

        // Icon Image
        MediaView iconMediaView = null;
        // Icon and media views are created only when the AdLime layout has a slot for them;
        // otherwise they stay null and are passed as null to registerViewForInteraction.
        if(adLimeNativeAdLayout.hasIconLayout()){
            iconMediaView = new MediaView(context);
            adLimeNativeAdLayout.setIconView(iconMediaView);
        }

        // Media View
        MediaView mediaView = null;
        if(adLimeNativeAdLayout.hasMediaViewLayout()){
            mediaView = getMediaView(context);
            adLimeNativeAdLayout.setMediaView(mediaView);
        }

        // AdChoice View
        if(adLimeNativeAdLayout.hasAdChoicesLayout()){
            // AdOptionsView takes the ad and the Facebook wrapper layout, so the wrapper has to
            // exist before this point.
            adLimeNativeAdLayout.setAdChoicesView(new AdOptionsView(context, nativeAd, nativeAdLayout));
        }

        // Star Rating
        NativeAdBase.Rating rating = nativeAd.getAdStarRating();
        // Ads without a star rating leave the layout's rating unset.
        if (rating != null) {
            adLimeNativeAdLayout.setRating(rating.getValue());
        }

        // Social Context
        adLimeNativeAdLayout.setStore(nativeAd.getAdSocialContext());

        // register layout
        nativeAd.registerViewForInteraction(adLimeNativeAdLayout.getRootLayout(), mediaView, iconMediaView,
                adLimeNativeAdLayout.getInteractiveViewList());

        // The returned wrapper, not the AdLime root layout, is now the outermost view of the ad;
        // the root layout and its interactive views were registered for interaction just above.
        return nativeAdLayout;
    }

    private static MediaView getMediaView(Context context){
        MediaView mediaView = new MediaView(context);
        // The listener only logs media playback events; nothing else reacts to them.
        MediaViewListener listener = new MediaViewListener() {
            public void onVolumeChange(MediaView mediaView, float v) {
                LogUtil.d(TAG, "onVolumeChange, v is " + v);
            }

            public void onPause(MediaView mediaView) {
                LogUtil.d(TAG, "pause");
            }

            public void onPlay(MediaView mediaView) {
                LogUtil.d(TAG, "onPlay");
            }

            public void onExitFullscreen(MediaView mediaView) {
                LogUtil.d(TAG, "onExitFullscreen");
            }

            public void onFullscreenBackground(MediaView mediaView) {
                LogUtil.d(TAG, "onFullscreenBackground");
            }

            public void onFullscreenForeground(MediaView mediaView) {
                LogUtil.d(TAG, "onFullscreenForeground");
            }

            public void onEnterFullscreen(MediaView mediaView) {
                LogUtil.d(TAG, "onEnterFullscreen");
            }

            public void onComplete(MediaView mediaView) {
                LogUtil.d(TAG, "onComplete");
            }
        };
        mediaView.setListener(listener);
        return mediaView;
    }

    public static void fillAdContentInfo(com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo contentInfo,
                                         NativeAdBase nativeAdBase){
        contentInfo.setTitle(nativeAdBase.getAdHeadline());
        contentInfo.setBody(nativeAdBase.getAdBodyText());

        // Here the advertiser is the advertiser name, while fillNativeAdLayout puts the sponsored
        // label text in the advertiser slot.
        contentInfo.setAdvertiser(nativeAdBase.getAdvertiserName());
        contentInfo.setCallToAction(nativeAdBase.getAdCallToAction());

        contentInfo.setContentType(getContentType(nativeAdBase));

        NativeAdBase.Rating rating = nativeAdBase.getAdStarRating();
        // The rating is stored as text, e.g. a value of 4.5 becomes "4.5"; a missing rating leaves
        // the field unset.
        if(null != rating){
            contentInfo.setRating(String.valueOf(rating.getValue()));
        }

        contentInfo.setStore(nativeAdBase.getAdSocialContext());
    }

    private static com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo.ContentType getContentType(NativeAdBase nativeAdBase) {
        // Only NativeAd instances report a creative type; any other NativeAdBase subclass is
        // UNKNOWN. VIDEO maps to VIDEO, and IMAGE and CAROUSEL both map to LARGE_IMAGE.
        if(nativeAdBase instanceof NativeAd){
            NativeAd.AdCreativeType adType = ((NativeAd) nativeAdBase).getAdCreativeType();
            switch (adType){
                case VIDEO:
                    return com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo.ContentType.VIDEO;
                case IMAGE:
                case CAROUSEL:
                    return com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo.ContentType.LARGE_IMAGE;
                default:
                    return com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo.ContentType.UNKNOWN;
            }
        }
        return com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo.ContentType.UNKNOWN;
    }

    public static AdError getAdError(com.facebook.ads.AdError facebookAdError){
        AdError tempError = null;
        if(null != facebookAdError){
            // Facebook error codes are grouped into four AdError kinds, e.g. 1001 gives NO_FILL
            // and 1000 gives NETWORK_ERROR; any code not listed falls back to INTERNAL_ERROR.
            switch (facebookAdError.getErrorCode()){
                case 2002 :
                case 2100 :
                case 3001 :
                case 6003 :
                    tempError = AdError.INTERNAL_ERROR();
                    break;
                case 1001 :
                    tempError = AdError.NO_FILL();
                    break;
                case 1000 :
                    tempError = AdError.NETWORK_ERROR();
                    break;
                case 1002 :
                case 1203 :
                case 2000 :
                case 2001 :
                    tempError = AdError.INVALID_REQUEST();
                    break;
                default:
                    tempError = AdError.INTERNAL_ERROR();
                    break;

            }
            // The Facebook code and message are appended to the chosen error, so code 2001 returns
            // INVALID_REQUEST carrying 2001 and Facebook's message.
            tempError.appendError(facebookAdError.getErrorCode(), facebookAdError.getErrorMessage());
        } else {
            // A null input still returns an error, INTERNAL_ERROR with a fixed message, so this
            // method never returns null.
            tempError = AdError.INTERNAL_ERROR();
            tempError.appendError("Facebook AdError Is Null");
        }
        return tempError;
    }

}
