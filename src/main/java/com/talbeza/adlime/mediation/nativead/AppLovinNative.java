/*
 * Serves native ads from the AppLovin SDK through the mediation's CustomNative contract. The
 * constructor initializes the helper and builds one load listener. That listener keeps the first
 * ad of each loaded batch, reports it as loaded, and then starts precaching its images and video.
 * loadAd fails at once when the manifest SDK key is missing. Otherwise it sets consent and asks
 * the native ad service for the next ad from inside the helper's SDK-initialized callback.
 * getAdView and getNativeData read the stored ad, so they need a successful load first, and
 * getAdView also wires impression and click tracking through an InteractionChecker.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.mediation.helper.AppLovinHelper;
import com.talbeza.adlime.mediation.nativead.mediaview.InlineCarouselCardMediaView;
import com.talbeza.adlime.mediation.nativead.mediaview.InlineCarouselCardState;
import com.talbeza.adlime.mediation.networkconfig.AppLovinNativeConfig;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.List;

public class AppLovinNative extends CustomNative {
    private Context mContext;
    /**
     * Set only by a non-empty load result. getAdView, getMediaView and getNativeData read it
     * without a null check, so they must run after onAdLoaded has fired.
     */
    private AppLovinNativeAd mNativeAd;
    /**
     * Created once per instance and reused by every loadAd call through the SDK initialization
     * callback.
     */
    private AppLovinNativeAdLoadListener mListener;

    public AppLovinNative(Context context, ILineItem adContainer) {
        super(context, adContainer);
        this.mContext = context;
        AppLovinHelper.init(context);
        mListener = new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> list) {
                // A null or empty batch is reported as an internal error rather than passed on as
                // a loaded ad.
                if (list == null || list.isEmpty()) {
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onNativeAdsLoaded But resultList is Null Or Empty"));
                    return;
                }
                LogUtil.d(TAG, "onNativeAdsLoaded Size: " + list.size());
                // Only the first ad is kept, and any further ads in the batch are dropped.
                mNativeAd = list.get(0);
                getAdListener().onAdLoaded();
                // Precaching starts after onAdLoaded has already fired, so the caller may render
                // before images or video are cached. Precache outcomes are only logged and never
                // change the load result.
                preCacheResources(mNativeAd);
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                LogUtil.d(TAG, "onNativeAdsFailedToLoad, errorCode is " + errorCode);
                getAdListener().onAdFailedToLoad(AppLovinHelper.getAdError(errorCode));
            }
        };
    }

    @Override
    public void loadAd() {
        // check metadata
        if (!AppLovinHelper.hasAppLovinKeyMetaData(mContext)) {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("meta-data [applovin.sdk.key] Not Set In AndroidManifest.xml"));
            return;
        }

        // have metadata
        AppLovinHelper.setGdprConsent(mContext);
        // The request is not sent directly; it goes out from inside onSdkInitialized, which the
        // helper invokes once the SDK is ready.
        AppLovinHelper.registerInitListener(new AppLovinHelper.SdkInitializationListener() {
            @Override
            public void onSdkInitialized() {
                AppLovinSdk.getInstance(mContext).getNativeAdService().loadNextAd(mListener);
            }
        });

    }

    @Override
    public void destroy() {

    }


    private void preCacheResources(final AppLovinNativeAd nativeAd) {
        AppLovinSdk.getInstance(mContext).getNativeAdService().precacheResources(nativeAd, new AppLovinNativeAdPrecacheListener() {
            @Override
            public void onNativeAdImagesPrecached(AppLovinNativeAd appLovinNativeAd) {
                LogUtil.d(TAG, "Native ad precached images");
            }

            @Override
            public void onNativeAdVideoPreceached(AppLovinNativeAd appLovinNativeAd) {
                LogUtil.d(TAG, "Native ad done precaching");
            }

            @Override
            public void onNativeAdImagePrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {
                LogUtil.d(TAG, "Native ad failed to precache images with error code " + i);
            }

            @Override
            public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {
                LogUtil.d(TAG, "Native ad failed to precache videos with error code " + i);
            }
        });
    }


    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        nativeAdLayout.setTitle(mNativeAd.getTitle());
        nativeAdLayout.setSubTitle(mNativeAd.getCaptionText());
        nativeAdLayout.setBody(mNativeAd.getDescriptionText());
        nativeAdLayout.setCallToAction(mNativeAd.getCtaText());
        nativeAdLayout.setIcon(mNativeAd.getIconUrl());
        InlineCarouselCardMediaView mediaView = null;
        // The carousel media view is built only when the layout has a media slot. Otherwise
        // mediaView stays null and the click wiring uses the layout's interactive list unchanged.
        if (nativeAdLayout.hasMediaViewLayout()) {
            mediaView = getMediaView();
            nativeAdLayout.setMediaView(mediaView);
        }
        nativeAdLayout.setRating(mNativeAd.getStarRating());
        // impression
        InteractionChecker checker = new InteractionChecker(nativeAdLayout.getRootLayout().getContext());
        // When the checker reports the root layout as seen, the impression postback is sent to
        // AppLovin and onAdShown fires. The postback's success or failure is ignored.
        checker.checkImpression(nativeAdLayout.getRootLayout(), new SimpleImpressionListener() {
            @Override
            public void onImpression() {
                mNativeAd.trackImpression(new AppLovinPostbackListener() {
                    @Override
                    public void onPostbackSuccess(String s) {

                    }

                    @Override
                    public void onPostbackFailure(String s, int i) {

                    }
                });
                getAdListener().onAdShown();
            }
        });
        // click
        List<View> viewList = nativeAdLayout.getInteractiveViewList();
        // The media slot container is replaced in the click list by the carousel's own clickable
        // views, so taps on the carousel reach the click handler.
        if (mediaView != null) {
            viewList.remove(nativeAdLayout.getMediaViewLayout());
            viewList.addAll(mediaView.getClickableView());
        }
        checker.checkClick(viewList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad's click target is launched before the mediation listener is told of the
                // click.
                mNativeAd.launchClickTarget(mContext);
                getAdListener().onAdClicked();
            }
        });

        return nativeAdLayout.getRootLayout();
    }


    private InlineCarouselCardMediaView getMediaView() {
        final InlineCarouselCardMediaView cardMediaView = new InlineCarouselCardMediaView(mContext);
        cardMediaView.setAd(mNativeAd);
        // A network-specific config takes precedence over the global one. When neither exists, the
        // class default mute setting applies.
        AppLovinNativeConfig config = getNetworkConfigOrGlobal(AppLovinNativeConfig.class);
        LogUtil.d(TAG, config != null ? "Has AppLovinNativeConfig" : "Don't Has AppLovinNativeConfig");
        // whether is mute
        boolean isMute = config != null ? config.isMuted() : AppLovinNativeConfig.isDefaultMuted();
        LogUtil.d(TAG, "muted: " + isMute);

        InlineCarouselCardState state = new InlineCarouselCardState();
        // The mute flag is mapped to the card state, for example true becomes MUTED.
        state.setMuteState(isMute ? InlineCarouselCardState.MuteState.MUTED : InlineCarouselCardState.MuteState.UNMUTED);

        cardMediaView.setCardState(state);
        cardMediaView.setSdk(AppLovinSdk.getInstance(mContext));
        cardMediaView.setUiHandler(new Handler(Looper.getMainLooper()));
        // setUpView runs only after the ad, state, SDK and main-looper handler are set, and
        // autoplay is requested last.
        cardMediaView.setUpView();
        cardMediaView.autoplayVideo();// set autoplay

        return cardMediaView;
    }

    @Override
    public NativeData getNativeData() {
        NativeData data = new NativeData();
        data.setTitle(mNativeAd.getTitle());
        data.setSubTitle(mNativeAd.getCaptionText());
        data.setBody(mNativeAd.getDescriptionText());
        data.setCallToAction(mNativeAd.getCtaText());
        data.setIconUrl(mNativeAd.getIconUrl());
        data.setImageUrl(mNativeAd.getImageUrl());
        data.setVideoUrl(mNativeAd.getVideoUrl());
        // The numeric star rating is stored as text, so 4.5 becomes "4.5".
        data.setRating(String.valueOf(mNativeAd.getStarRating()));
        data.setClickUrl(mNativeAd.getClickUrl());
        // if has videoUrl set ContentType
        if (!TextUtils.isEmpty(mNativeAd.getVideoUrl())) {
            data.setContentType(AdContentInfo.ContentType.VIDEO);
        }
        return data;
    }
}
