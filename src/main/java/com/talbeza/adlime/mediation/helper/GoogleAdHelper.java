/*
 * Static glue between the Google Mobile Ads SDK and the mediation layer. init starts the SDK once
 * per process and registers test device IDs gathered from the AdMob and DFP global configs.
 * getAdRequest and getPublisherAdRequest build requests whose non-personalized flag follows the
 * GDPR consent setting, and getAdError maps SDK error codes onto AdError. For native ads,
 * fillNativeAdView copies a UnifiedNativeAd's assets into a NativeAdLayout and wraps it in a
 * UnifiedNativeAdView that registers only the interactive areas, while fillAdContentInfo copies
 * the same assets into an AdContentInfo. The only shared state is the static init flag.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.nativead.layout.InteractiveArea;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;
import com.talbeza.adlime.mediation.networkconfig.AdMobGlobalConfig;
import com.talbeza.adlime.mediation.networkconfig.DFPGlobalConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GoogleAdHelper {
    private static final String TAG = "GoogleAdHelper";
    @Deprecated
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_ADUNIT_ID = "adunit_id";

    /**
     * Process-wide guard for init; it is set before MobileAds.initialize is called, so it means
     * initialization was started, not that the completion callback has run.
     */
    private static boolean mInitializationCompleted = false;

    /**
     * synchronized together with the flag so concurrent callers start the SDK at most once; every
     * later call returns at once, so test device IDs that appear in the configs afterwards are not
     * applied.
     */
    public static synchronized void init(final Context context) {
        if (mInitializationCompleted) {
            return;
        }
        mInitializationCompleted = true;
        // The listener only logs completion; nothing in this class waits for it, and the request
        // configuration below is applied as soon as initialize returns.
        MobileAds.initialize(context.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
                LogUtil.d(TAG, "onInitializationComplete");
            }
        });

        // setRequestConfiguration replaces the global RequestConfiguration, so the merged test
        // device list from both configs is set in one call.
        final RequestConfiguration.Builder builder = new RequestConfiguration.Builder()
                .setTestDeviceIds(getDeviceIdsFromNetworkConfig());
        MobileAds.setRequestConfiguration(builder.build());
    }

    /**
     * Merges test device IDs from the AdMob global config and then the DFP global config into a
     * new list. A missing config, or a null or empty list, contributes nothing, and IDs listed in
     * both are kept twice. With neither config the result is an empty list, never null.
     */
    private static List<String> getDeviceIdsFromNetworkConfig() {
        final List<String> testDeviceIds = new ArrayList<>();
        final AdMobGlobalConfig adMobGlobalConfig = NetworkConfigs.getGlobalNetworkConfig(
                AdMobGlobalConfig.class);
        if (adMobGlobalConfig != null) {
            LogUtil.d(TAG, "");
            final List<String> adMobTestDevices = adMobGlobalConfig.getTestDeviceList();
            if (adMobTestDevices != null && !adMobTestDevices.isEmpty()) {
                LogUtil.d(TAG, "add AdMob Test Device: " + Arrays.toString(adMobTestDevices.toArray()));
                testDeviceIds.addAll(adMobTestDevices);
            }
        }
        final DFPGlobalConfig dfpGlobalConfig = NetworkConfigs.getGlobalNetworkConfig(
                DFPGlobalConfig.class);
        if (dfpGlobalConfig != null) {
            final List<String> dfpTestDevices = dfpGlobalConfig.getTestDeviceList();
            if (dfpTestDevices != null && !dfpTestDevices.isEmpty()) {
                LogUtil.d(TAG, "add DFP Test Device" + Arrays.toString(dfpTestDevices.toArray()));
                testDeviceIds.addAll(dfpTestDevices);
            }
        }

        return testDeviceIds;
    }

    /**
     * Returns the "adunit_id" server extra as stored, or null when the key is absent; serverExtras
     * itself must not be null.
     */
    public static String getAdUnitId(final Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get(KEY_ADUNIT_ID);
        LogUtil.d(TAG, "adunit_id: " + adUnitId);
        return adUnitId;
    }

    /**
     * Without GDPR consent, "npa"="1" is attached as AdMobAdapter network extras so the request
     * asks for non-personalized ads. With consent, the built request carries no network extras, so
     * the SDK's default personalized request is used.
     */
    public static AdRequest getAdRequest() {
        final AdRequest.Builder builder = new AdRequest.Builder();
        final Bundle bundle = new Bundle();
        if (!AdLime.getDefault().isGdprConsent()) {
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            LogUtil.d(TAG, "request NPA");
        } else {
            bundle.putString("npa", "0");
            LogUtil.d(TAG, "request PA");
        }
        return builder.build();
    }

    /**
     * Same consent rule as getAdRequest, for a PublisherAdRequest: the "npa" bundle is created and
     * attached only when consent is absent.
     */
    public static PublisherAdRequest getPublisherAdRequest() {
        final PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (!AdLime.getDefault().isGdprConsent()) {
            final Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            LogUtil.d(TAG, "request NPA");
        } else {
            LogUtil.d(TAG, "request PA");
        }
        return builder.build();
    }

    /**
     * Maps the four known AdRequest error codes to AdError; any other code falls back to
     * INTERNAL_ERROR, the same result as ERROR_CODE_INTERNAL_ERROR.
     */
    public static AdError getAdError(final int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return AdError.INTERNAL_ERROR();
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return AdError.INVALID_REQUEST();
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return AdError.NETWORK_ERROR();
            case AdRequest.ERROR_CODE_NO_FILL:
                return AdError.NO_FILL();
            default:
                return AdError.INTERNAL_ERROR();
        }
    }

    /**
     * Fills the layout's assets from the ad, moves the layout's root view into a new
     * UnifiedNativeAdView, and registers the asset views there. setNativeAd is called only after
     * every asset view is registered, because the SDK binds clicks to the views registered at that
     * point.
     */
    public static UnifiedNativeAdView fillNativeAdView(final Context context,
                                                       final UnifiedNativeAd nativeAd,
                                                       final NativeAdLayout nativeAdLayout) {
        nativeAdLayout.setTitle(nativeAd.getHeadline());
        nativeAdLayout.setBody(nativeAd.getBody());
        nativeAdLayout.setAdvertiser(nativeAd.getAdvertiser());
        nativeAdLayout.setCallToAction(nativeAd.getCallToAction());
        // A drawable takes precedence over a URI; with no icon, or an icon that has neither, the
        // layout's icon is not set here.
        final NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            if (icon.getDrawable() != null) {
                nativeAdLayout.setIcon(icon.getDrawable());
            } else if (icon.getUri() != null) {
                nativeAdLayout.setIcon(icon.getUri().toString());
            }
        }
        MediaView mediaView = null;
        // A MediaView is created only when the layout has a slot for one and hasMedia finds an
        // image or video. Otherwise mediaView stays null and no media view is registered below.
        if (nativeAdLayout.hasMediaViewLayout() && hasMedia(nativeAd)) {
            // MediaViewの設定
            mediaView = new MediaView(context);
            mediaView.setImageScaleType(nativeAdLayout.getMediaImageScaleType());
            nativeAdLayout.setMediaView(mediaView);
        }
        // 広告判定View追加
        nativeAdLayout.setAdChoicesView(getAdChoicesView(context));
        // getStarRating returns a boxed Double that is null when the ad has no rating, so it is
        // unboxed only after the null check.
        final Double starRatingDouble = nativeAd.getStarRating();
        if (starRatingDouble != null) {
            final double starRating = starRatingDouble;
            nativeAdLayout.setRating(starRating);
        }
        nativeAdLayout.setPrice(nativeAd.getPrice());
        nativeAdLayout.setStore(nativeAd.getStore());

        final UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        // A View can have only one parent, and addView throws IllegalStateException if the root is
        // still attached elsewhere. Detaching it first lets the same layout be placed in a new ad
        // view.
        ViewUtil.removeFromParent(nativeAdLayout.getRootLayout());
        adView.addView(nativeAdLayout.getRootLayout());
        // Only the views that InteractiveArea enables are registered with the SDK as asset views;
        // the others stay in the layout but are not registered.
        final InteractiveArea interactiveArea = nativeAdLayout.getInteractiveArea();
        if (interactiveArea.hasTitle()) {
            adView.setHeadlineView(nativeAdLayout.getTitle());
        }
        if (interactiveArea.hasBody()) {
            adView.setBodyView(nativeAdLayout.getBody());
        }
        if (interactiveArea.hasAdvertiser()) {
            adView.setAdvertiserView(nativeAdLayout.getAdvertiser());
        }
        if (interactiveArea.hasCallToAction()) {
            adView.setCallToActionView(nativeAdLayout.getCallToAction());
        }
        if (interactiveArea.hasIconLayout()) {
            adView.setIconView(nativeAdLayout.getIconLayout());
        }
        if (mediaView != null) {
            adView.setMediaView(mediaView);
        }
        if (interactiveArea.hasStore()) {
            adView.setStoreView(nativeAdLayout.getStore());
        }
        if (interactiveArea.hasPrice()) {
            adView.setPriceView(nativeAdLayout.getPrice());
        }
        // A single rating view is registered when either the text form or the bar form of the
        // rating is enabled.
        if (interactiveArea.hasRatingTextView() || interactiveArea.hasRatingBar()) {
            adView.setStarRatingView(nativeAdLayout.getRatingView());
        }
        adView.setNativeAd(nativeAd);

        return adView;
    }

    /**
     * Returns true when the first image has a drawable or a non-empty URI, or when the ad has
     * video content. Only images.get(0) is checked, so an empty first image followed by a usable
     * second one yields false unless there is video.
     */
    private static boolean hasMedia(final UnifiedNativeAd nativeAd) {
        final List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null && !images.isEmpty()) {
            final NativeAd.Image image = images.get(0);
            if (image.getDrawable() != null
                    || (image.getUri() != null && !TextUtils.isEmpty(image.getUri().toString()))) {
                return true;
            }
        }
        final VideoController videoController = nativeAd.getVideoController();
        return videoController != null && videoController.hasVideoContent();
    }

    /**
     * Builds a small "AD" label with 6dp horizontal and 2dp vertical padding, 10dip text, and
     * fixed text and background colors.
     */
    private static View getAdChoicesView(final Context context) {
        final TextView textView = new TextView(context);
        textView.setPadding(ScreenUtil.dp2px(context, 6), ScreenUtil.dp2px(context, 2),
                ScreenUtil.dp2px(context, 6), ScreenUtil.dp2px(context, 2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        textView.setTextColor(Color.parseColor("#03AECD"));
        textView.setText("AD");
        textView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        return textView;
    }

    /**
     * Copies the ad's assets into the tracking record. Only URLs are recorded, so an icon that has
     * just a drawable leaves the icon URL unset.
     */
    public static void fillAdContentInfo(final AdContentInfo adContentInfo,
                                         final UnifiedNativeAd nativeAd) {
        adContentInfo.setTitle(nativeAd.getHeadline());
        adContentInfo.setBody(nativeAd.getBody());
        adContentInfo.setAdvertiser(nativeAd.getAdvertiser());
        adContentInfo.setCallToAction(nativeAd.getCallToAction());
        final NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null && icon.getUri() != null) {
            adContentInfo.setIconUrl(icon.getUri().toString());
        }
        final List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null && !images.isEmpty()) {
            // The first image that has a URI supplies the image URL and sets LARGE_IMAGE; the loop
            // stops there, so later images are ignored.
            for (final NativeAd.Image image : images) {
                if (image.getUri() != null) {
                    adContentInfo.setImageUrl(image.getUri().toString());
                    adContentInfo.setContentType(AdContentInfo.ContentType.LARGE_IMAGE);
                    break;
                }
            }
        }
        // Video is checked after images, so VIDEO overrides LARGE_IMAGE when both exist. When the
        // ad has neither, no content type is set here.
        final VideoController videoController = nativeAd.getVideoController();
        if (videoController != null && videoController.hasVideoContent()) {
            adContentInfo.setContentType(AdContentInfo.ContentType.VIDEO);
        }
        // The rating is stored as Double.toString text: for example, 4.5 becomes "4.5" and 4
        // becomes "4.0".
        final Double starRate = nativeAd.getStarRating();
        if (starRate != null) {
            adContentInfo.setRating(starRate.toString());
        }
        adContentInfo.setPrice(nativeAd.getPrice());
        adContentInfo.setStore(nativeAd.getStore());
    }
}
