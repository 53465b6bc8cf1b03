/*
 * Adapts the MoPub SDK to AdLime. It reads the ad unit id from server extras and starts the SDK
 * once, with a configuration derived from AdLime's debug setting. It also converts MoPub error
 * codes and native ads into AdLime errors, content info and layouts. Init listeners queued before
 * the SDK is ready are kept in a class-locked list, then fired and dropped when either init path
 * reports completion. For rewarded video, initRewardedVideo installs one SDK-wide listener that
 * fans each event out to a locked set of per-unit listeners, which must be registered before the
 * events they expect arrive.
 */
package com.talbeza.adlime.mediation.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.UrlAction;
import com.mopub.common.UrlHandler;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.common.util.Drawables;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoPubHelper {
    private static final String TAG = "MoPubHelper";

    /**
     * Server extras key under which the mediation config supplies the MoPub ad unit id.
     */
    private static final String KEY_ADUNIT_ID = "adunit_id";

    /**
     * Returns null when the key is absent; init treats a null and an empty id alike.
     */
    public static String getAdUnitId(@NonNull final Map<String, String> serverExtras) {
        final String adUnitId =  serverExtras.get(KEY_ADUNIT_ID);
        LogUtil.d(TAG, "adunit_id: " + adUnitId);
        return adUnitId;
    }

    /**
     * Starts the SDK only when it is not yet initialized and the extras carry a non-empty unit id.
     * Otherwise it returns without starting anything, so listeners queued through
     * registerInitListener keep waiting for a later init call.
     */
    public static void init(@NonNull final Context context, @NonNull final Map<String, String> serverExtras) {
        if (MoPub.isSdkInitialized()) {
            return;
        }
        final String unitId = getAdUnitId(serverExtras);
        if (!TextUtils.isEmpty(unitId)) {
            // The completion callback arrives later, so reportInitFinished runs after this method
            // has returned.
            MoPub.initializeSdk(context, getSdkConfiguration(unitId), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    LogUtil.d(TAG, "onInitializationFinished");
                    // 登録済のInitリスナーを実行する
                    reportInitFinished();
                }
            });
            // The browser agent is set only on the branch that actually started initialization.
            MoPub.setBrowserAgent(MoPub.BrowserAgent.NATIVE);
        }
    }

    /**
     * Pending init listeners. The list is created lazily, guarded by the class lock shared by
     * reportInitFinished and registerInitListener, and emptied after each dispatch.
     */
    private static List<SdkInitializationListener> mInitListenerList;

    /**
     * Calls every queued non-null listener once and then clears the list, so a listener never
     * hears completion twice from this queue. Because it is synchronized on the class, it cannot
     * interleave with registerInitListener adding entries.
     */
    private static synchronized void reportInitFinished() {
        if (mInitListenerList == null || mInitListenerList.isEmpty()) {
            return;
        }
        for (SdkInitializationListener listener : mInitListenerList) {
            if (listener != null) {
                listener.onInitializationFinished();
            }
        }
        mInitListenerList.clear();
    }

    /**
     * MoPubの初期化リスナーを登録する。
     * 初期化済の場合、直接リスナーのonInitializationFinishedメソッドを実行する。
     */
    public static synchronized void registerInitListener(SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        if (MoPub.isSdkInitialized()) {
            listener.onInitializationFinished();
            return;
        }
        // 初期化状態はまだ初期化していない場合、リスナーを登録する
        if (mInitListenerList == null) {
            mInitListenerList = new ArrayList<>();
        }
        // The equality check keeps the same listener from being queued, and later called, twice.
        if (!mInitListenerList.contains(listener)) {
            mInitListenerList.add(listener);
        }
    }

    /**
     * Builds the SDK configuration for the given unit id. The debug log level is added only when
     * AdLime has debug mode on for MoPub.
     */
    public static SdkConfiguration getSdkConfiguration(@NonNull final String unitId) {
        final Bundle bundle = new Bundle();
        final boolean isGdprConsent = AdLime.getDefault().isGdprConsent();
        // 同意していない場合に「1」を設定する
        if (!isGdprConsent) {
            bundle.putString("npa", "1");
        }
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(unitId).withMediationSettings();
        if (isDebugMode()) {
            builder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        }
        return builder.build();
    }

    private static boolean isDebugMode() {
        final boolean isDebug = AdLime.getDefault().isNetworkDebugMode(Network.MOPUB);
        LogUtil.d(TAG, "isDebugMode: " + isDebug);
        return isDebug;
    }

    /**
     * GDPR
     * AdLimeの同意状態をMoPubのPersonalInfoManagerに反映する。
     */
    public static void updateConsent() {
        // When the SDK returns no manager, consent is left untouched. Otherwise AdLime's current
        // flag is pushed, so this must be called again whenever the user's choice changes.
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        if (manager != null) {
            if (AdLime.getDefault().isGdprConsent()) {
                manager.grantConsent();
            } else {
                manager.revokeConsent();
            }
        }
    }

    /**
     * Maps a MoPub load error onto AdLime's categories and appends the raw int code and enum name.
     * For example, NETWORK_NO_FILL yields NO_FILL carrying that code and name. Unlisted codes fall
     * to INTERNAL_ERROR, and a null code gives INTERNAL_ERROR with a fixed message instead of a
     * code.
     */
    public static AdError getAdError(MoPubErrorCode errorCode) {
        AdError adError;
        if (errorCode != null) {
            switch (errorCode) {
                case NO_FILL:
                case NETWORK_NO_FILL:
                    adError = AdError.NO_FILL();
                    break;
                case NETWORK_TIMEOUT:
                    adError = AdError.TIMEOUT();
                    break;
                case NO_CONNECTION:
                case SERVER_ERROR:
                    adError = AdError.NETWORK_ERROR();
                    break;
                case WARMUP:
                    adError = AdError.INVALID_REQUEST();
                    break;
                default:
                    adError = AdError.INTERNAL_ERROR();
            }
            adError.appendError(errorCode.getIntCode(), errorCode.toString());
        } else {
            adError = AdError.INTERNAL_ERROR();
            adError.appendError("MoPub AdError Is Null");
        }
        return adError;
    }

    /**
     * Uses the same scheme for native load errors: EMPTY_AD_RESPONSE counts as no fill, the
     * request and adapter setup codes as invalid request, and unlisted codes as internal error,
     * each with the raw code appended.
     */
    public static AdError getAdError(NativeErrorCode errorCode) {
        AdError adError;
        if (errorCode != null) {
            switch (errorCode) {
                case EMPTY_AD_RESPONSE:
                case NETWORK_NO_FILL:
                    adError = AdError.NO_FILL();
                    break;
                case NETWORK_INVALID_REQUEST:
                case INVALID_REQUEST_URL:
                case NATIVE_ADAPTER_CONFIGURATION_ERROR:
                case NATIVE_ADAPTER_NOT_FOUND:
                    adError = AdError.INVALID_REQUEST();
                    break;
                case CONNECTION_ERROR:
                    adError = AdError.NETWORK_ERROR();
                    break;
                case NETWORK_TIMEOUT:
                    adError = AdError.TIMEOUT();
                    break;
                default:
                    adError = AdError.INTERNAL_ERROR();
            }
            adError.appendError(errorCode.getIntCode(), errorCode.toString());
        } else {
            adError = AdError.INTERNAL_ERROR();
            adError.appendError("MoPubNative AdError Is Null");
        }
        return adError;
    }

    /**
     * Classifies by the concrete type of the wrapped ad: static ads count as large image, video
     * ads as video, and anything else as unknown.
     */
    public static FeedType getFeedType(final NativeAd nativeAd) {
        final BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
        if (baseNativeAd instanceof StaticNativeAd) {
            return FeedType.LARGE_IMAGE;
        } else if (baseNativeAd instanceof VideoNativeAd) {
            return FeedType.VIDEO;
        } else {
            return FeedType.UNKNOWN;
        }
    }

    /**
     *
     * @param contentInfo 生成済のAdContentInfo
     * @param nativeAd 広告データ
     */
    public static void fillAdContentInfo(@NonNull final AdContentInfo contentInfo, @NonNull final NativeAd nativeAd) {
        // Text fields are copied for every ad type. The main image URL is recorded only for static
        // ads, while video ads get just the content type.
        final BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
        final NativeAdData adData = new NativeAdData(baseNativeAd);
        contentInfo.setTitle(adData.getTitle());
        contentInfo.setBody(adData.getText());
        contentInfo.setCallToAction(adData.getCallToAction());
        // ContentInfoData
        if (baseNativeAd instanceof StaticNativeAd) {
            contentInfo.setImageUrl(adData.getMainImageUrl());
            contentInfo.setContentType(AdContentInfo.ContentType.LARGE_IMAGE);
        } else if (baseNativeAd instanceof VideoNativeAd) {
            contentInfo.setContentType(AdContentInfo.ContentType.VIDEO);
        }
        contentInfo.setIconUrl(adData.getIconImageUrl());
        // 参考データ
        final Double rating = adData.getRating();
        // NativeAdData never reads a rating for video ads, so video ads, like static ads without
        // stars, store an empty string.
        contentInfo.setRating(rating != null ? rating.toString() : "");
    }

    public static View fillNativeAdLayout(@NonNull final NativeAd nativeAd, final NativeAdLayout nativeAdLayout) {
        // NativeAdを準備する
        nativeAd.prepare(nativeAdLayout.getRootLayout());
        final BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
        // 各種データ
        final NativeAdData adData = new NativeAdData(baseNativeAd);
        nativeAdLayout.setTitle(adData.getTitle());
        nativeAdLayout.setBody(adData.getText());
        nativeAdLayout.setCallToAction(adData.getCallToAction());
        // 画像(写真と動画で分ける)
        final Context context = nativeAdLayout.getRootLayout().getContext();
        if (baseNativeAd instanceof StaticNativeAd) {
            nativeAdLayout.setMedia(adData.getMainImageUrl());
        } else if (baseNativeAd instanceof VideoNativeAd) {
            // A fresh MediaLayout, built from the root layout's context, is given to the layout as
            // its media view before the video ad renders into it.
            final MediaLayout mediaLayout = new MediaLayout(context);
            nativeAdLayout.setMediaView(mediaLayout);
            ((VideoNativeAd)baseNativeAd).render(mediaLayout);
        }
        // Icon
        nativeAdLayout.setIcon(adData.getIconImageUrl());
        // PrivacyIcon(AdChoices)
        if (nativeAdLayout.hasAdChoicesLayout()) {
            // The AdChoices icon is a 16dp square scaled to fit, and this block runs only when the
            // layout has an AdChoices container, which it then makes visible.
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            nativeAdLayout.getAdChoicesLayout().addView(imageView, ScreenUtil.dp2px(context, 16), ScreenUtil.dp2px(context, 16));
            nativeAdLayout.getAdChoicesLayout().setVisibility(View.VISIBLE);
            // Url
            final String imageUrl = adData.getPrivacyImageUrl();
            // An empty or null icon URL falls back to MoPub's built-in privacy information
            // drawable.
            if (!TextUtils.isEmpty(imageUrl)) {
                NativeAdLayout.loadImage(imageUrl, imageView);
            } else {
                imageView.setImageDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(context));
            }
            final String clickUrl = adData.getPrivacyClickThroughUrl();
            // Without a click-through URL the icon is still shown but has no click handler.
            if (!TextUtils.isEmpty(clickUrl)) {
                nativeAdLayout.getAdChoicesLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler is built on each click and is limited to the listed URL
                        // actions.
                        final UrlHandler urlHandler = new UrlHandler.Builder().withSupportedUrlActions(
                                UrlAction.IGNORE_ABOUT_SCHEME,
                                UrlAction.OPEN_NATIVE_BROWSER,
                                UrlAction.OPEN_IN_APP_BROWSER,
                                UrlAction.HANDLE_SHARE_TWEET,
                                UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
                                UrlAction.FOLLOW_DEEP_LINK
                        ).build();
                        urlHandler.handleUrl(context, clickUrl);
                    }
                });
            }
        }
        // Rating
        final Double rating = adData.getRating();
        // A null rating, which is always the case for video ads, is passed on as 0.
        nativeAdLayout.setRating(rating != null ? rating.doubleValue() : 0);

        // MoPubの表示処理は特になし
        return nativeAdLayout.getRootLayout();
    }

    /**
     * Reads the same fields from either StaticNativeAd or VideoNativeAd, so callers need not
     * branch on type. For any other ad type, every field stays null.
     */
    public static class NativeAdData {
        private String mTitle;
        private String mText;
        private String mCallToAction;

        private String mMainImageUrl;
        private String mIconImageUrl;
        private String mPrivacyImageUrl;
        private String mPrivacyClickThroughUrl;

        /**
         * Boxed so that an absent rating stays null; only static ads fill it.
         */
        private Double mRating;

        public NativeAdData(BaseNativeAd baseNativeAd) {
            if (baseNativeAd instanceof StaticNativeAd) {
                final StaticNativeAd nativeAd = (StaticNativeAd)baseNativeAd;
                mTitle = nativeAd.getTitle();
                mText = nativeAd.getText();
                mCallToAction = nativeAd.getCallToAction();
                mMainImageUrl = nativeAd.getMainImageUrl();
                mIconImageUrl = nativeAd.getIconImageUrl();
                mPrivacyImageUrl = nativeAd.getPrivacyInformationIconImageUrl();
                mPrivacyClickThroughUrl = nativeAd.getPrivacyInformationIconClickThroughUrl();
                mRating = nativeAd.getStarRating();
            } else if (baseNativeAd instanceof VideoNativeAd) {
                final VideoNativeAd nativeAd = (VideoNativeAd)baseNativeAd;
                mTitle = nativeAd.getTitle();
                mText = nativeAd.getText();
                mCallToAction = nativeAd.getCallToAction();
                mMainImageUrl = nativeAd.getMainImageUrl();
                mIconImageUrl = nativeAd.getIconImageUrl();
                mPrivacyImageUrl = nativeAd.getPrivacyInformationIconImageUrl();
                mPrivacyClickThroughUrl = nativeAd.getPrivacyInformationIconClickThroughUrl();
            }
        }

        public String getTitle() {
            return mTitle;
        }

        public String getText() {
            return mText;
        }

        public String getCallToAction() {
            return mCallToAction;
        }

        public String getMainImageUrl() {
            return mMainImageUrl;
        }

        public String getIconImageUrl() {
            return mIconImageUrl;
        }

        public String getPrivacyImageUrl() {
            return mPrivacyImageUrl;
        }

        public String getPrivacyClickThroughUrl() {
            return mPrivacyClickThroughUrl;
        }

        public Double getRating() {
            return mRating;
        }
    }

    /**
     * The single listener handed to the SDK by initRewardedVideo; it forwards each event to the
     * registered set.
     */
    private static MoPubRewardedVideoListener sMoPubRewardedVideoListener;

    /**
     * Per-unit listeners awaiting rewarded events, guarded by mRewardedVideoListenerLock. Because
     * it is a HashSet, each instance is held once and notification order is unspecified.
     */
    private static Set<CustomMoPubRewardedVideoListener> sMoPubRewardedVideoListenerSet = new HashSet();

    /**
     * Set once initRewardedVideo has started initialization; it never resets, so later calls
     * return early.
     */
    private static boolean sHasRewardedVideoInited = false;

    public static boolean hasRewardedVideoInited() {
        return sHasRewardedVideoInited;
    }

    /**
     * Synchronized on the class so two callers cannot both pass the flag check. A non-Activity
     * context returns before the flag is set, so a later call with an Activity can still
     * initialize. The flag is set right after initializeSdk is called, not when its callback
     * arrives.
     */
    public static synchronized void initRewardedVideo(Context context, final String adUnitId) {
        LogUtil.d(TAG, "initRewardedVideo");

        if (sHasRewardedVideoInited) {
            LogUtil.d(TAG, "RewardedVideo Has Inited");
            return;
        }

        if (!(context instanceof Activity)) {
            LogUtil.d(TAG, "Can't Init RewardedVideo With Context, Must Use Activity");
            return;
        }

        // Listeners queued through registerInitListener are also told when this path finishes.
        MoPub.initializeSdk(context, getSdkConfiguration(adUnitId), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtil.d(TAG, "onInitializationFinished");
                reportInitFinished();
            }
        });

        LogUtil.d(TAG, "init RewardedVideo Success");
        sHasRewardedVideoInited = true;

        //set listener events
        sMoPubRewardedVideoListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                reportRewardedVideoLoadSuccess(adUnitId);
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId,
                    @NonNull MoPubErrorCode errorCode) {
                reportRewardedVideoLoadFailure(adUnitId, errorCode);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                reportRewardedVideoStarted(adUnitId);
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId,
                    @NonNull MoPubErrorCode errorCode) {
                reportRewardedVideoPlaybackError(adUnitId, errorCode);
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                reportRewardedVideoClicked(adUnitId);
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                reportRewardedVideoClosed(adUnitId);
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds,
                    @NonNull MoPubReward reward) {
                reportRewardedVideoCompleted(adUnitIds, reward);
            }
        };

        MoPubRewardedVideos.setRewardedVideoListener(sMoPubRewardedVideoListener);
    }

    /**
     * Subclasses bind themselves to one ad unit id. The load and close dispatchers use that id to
     * drop the listener once an event for its unit arrives.
     */
    public static abstract class CustomMoPubRewardedVideoListener implements MoPubRewardedVideoListener {

        private String mAdUnitId;

        public CustomMoPubRewardedVideoListener(final String adUnitId) {
            mAdUnitId = adUnitId;
        }

    }

    /**
     * Guards sMoPubRewardedVideoListenerSet for registration, removal and every dispatch. It is
     * separate from the class lock used by the init methods.
     */
    private static final Object mRewardedVideoListenerLock = new Object();

    /**
     * Null is ignored, and adding a listener that is already registered has no effect.
     */
    public static void registerRewardedVideoListener(CustomMoPubRewardedVideoListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mRewardedVideoListenerLock) {
            sMoPubRewardedVideoListenerSet.add(listener);
        }
    }

    public static void unRegisterRewardedVideoListener(CustomMoPubRewardedVideoListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mRewardedVideoListenerLock) {
            sMoPubRewardedVideoListenerSet.remove(listener);
        }
    }

    /**
     * Notifies every registered listener, whatever its unit id, then removes those whose unit id
     * equals the event's. Removal is collected and done with removeAll after the loop, because
     * removing from the set while iterating it would throw ConcurrentModificationException. For
     * example, listeners for units A and B both hear a success for A, but only the A listener is
     * dropped.
     */
    private static void reportRewardedVideoLoadSuccess(@NonNull final String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            final Set<CustomMoPubRewardedVideoListener> delListeners = new HashSet();

            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (CustomMoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoLoadSuccess(adUnitId);

                    if (eachListener.mAdUnitId.equals(adUnitId)) {
                        delListeners.add(eachListener);
                    }
                }
            }

            sMoPubRewardedVideoListenerSet.removeAll(delListeners);
        }
    }

    /**
     * Follows the same notify-all-then-remove-matching pattern as load success, so a failed load
     * also ends a listener's registration for that unit.
     */
    private static void reportRewardedVideoLoadFailure(@NonNull final String adUnitId,
            @NonNull MoPubErrorCode errorCode) {
        synchronized (mRewardedVideoListenerLock) {
            final Set<CustomMoPubRewardedVideoListener> delListeners = new HashSet();

            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (CustomMoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoLoadFailure(adUnitId, errorCode);

                    if (eachListener.mAdUnitId.equals(adUnitId)) {
                        delListeners.add(eachListener);
                    }
                }
            }

            sMoPubRewardedVideoListenerSet.removeAll(delListeners);
        }
    }

    /**
     * Start events, like playback errors, clicks and completions, go to every listener and remove
     * none.
     */
    private static void reportRewardedVideoStarted(@NonNull final String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (MoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoStarted(adUnitId);
                }
            }
        }
    }

    private static void reportRewardedVideoPlaybackError(@NonNull final String adUnitId,
            @NonNull MoPubErrorCode errorCode) {
        synchronized (mRewardedVideoListenerLock) {
            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (MoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoPlaybackError(adUnitId, errorCode);
                }
            }
        }
    }

    private static void reportRewardedVideoClicked(@NonNull final String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (MoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoClicked(adUnitId);
                }
            }
        }
    }

    /**
     * Notifies all listeners that the ad closed, then removes only those bound to the closed unit.
     */
    private static void reportRewardedVideoClosed(@NonNull final String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            final Set<CustomMoPubRewardedVideoListener> delListeners = new HashSet();

            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (CustomMoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoClosed(adUnitId);

                    if (eachListener.mAdUnitId.equals(adUnitId)) {
                        delListeners.add(eachListener);
                    }
                }
            }

            sMoPubRewardedVideoListenerSet.removeAll(delListeners);
        }
    }

    /**
     * Completion carries a set of unit ids, so no per-unit matching or removal happens here.
     */
    private static void reportRewardedVideoCompleted(@NonNull final Set<String> adUnitIds,
            @NonNull MoPubReward reward) {
        synchronized (mRewardedVideoListenerLock) {
            if (!sMoPubRewardedVideoListenerSet.isEmpty()) {
                for (MoPubRewardedVideoListener eachListener : sMoPubRewardedVideoListenerSet) {
                    eachListener.onRewardedVideoCompleted(adUnitIds, reward);
                }
            }
        }
    }
}
