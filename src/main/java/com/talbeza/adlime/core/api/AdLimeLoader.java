/*
 * Provides static entry points that create, load, check, show and destroy ads, each ad identified
 * by an ad unit ID string. Each get* method asks the AdFactory singleton for an existing instance
 * of its kind. If none comes back, it builds one from the Context, stamps it with the ID and
 * registers it in the factory's shared ads table, which destroyAd later reads and clears. The
 * load* methods go through these getters, so loading is what brings an ad into existence. The
 * is*Ready and show* methods only look the ad up and quietly do nothing for an ID that was never
 * loaded, so a load must come first. The deprecated overloads at the end repeat the same steps and
 * also attach a listener to the ad instance.
 */
package com.talbeza.adlime.core.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.ad.BannerAdView;
import com.talbeza.adlime.core.api.ad.CLConfig;
import com.talbeza.adlime.core.api.ad.InterstitialAd;
import com.talbeza.adlime.core.api.ad.MixViewAd;
import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.SplashAd;
import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedList;
import com.talbeza.adlime.core.api.ad.mixfull.MixFullScreenAd;
import com.talbeza.adlime.core.api.ad.nativead.NativeAd;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.FeedAdListener;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;
import com.talbeza.adlime.core.internal.factory.AdFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 広告Loaderクラス
 */
public class AdLimeLoader {

    // 一部インスタンス生成系メソッドについてはここに詰める.

    /**
     * バナー広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static BannerAdView getBanner(Context context, String adUnitId) {
        // Reuses whatever the factory already holds for this ID, so repeated calls hand back the
        // same object that earlier calls configured.
        BannerAdView ad = AdFactory.getInstance().getBannerAd(adUnitId);
        // Only a null lookup creates a new banner view, and the Context is used for nothing but
        // this construction, so it has no effect when the ID is already known.
        if (null == ad) {
            LogUtil.d("AdFactory", "createBannerAd: " + adUnitId);
            ad = new BannerAdView(context);
        }
        // The ID is set on reused and new instances alike, so the returned ad always carries the
        // ID it was asked for.
        ad.setAdUnitId(adUnitId);
        // Registration happens on every call, not only after creation. This is what lets destroyAd
        // find the ad later by its ID.
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * ネイティブ広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static NativeAd getNativeAd(Context context, String adUnitId) {
        // Same lookup-or-create steps as getBanner, applied to native ads; the Context again
        // matters only when a new NativeAd has to be built.
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createNativeAd: " + adUnitId);
            ad = new NativeAd(context);
        }
        ad.setAdUnitId(adUnitId);
        // Registered under the ID so that destroyAd can later find and destroy this native ad.
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * インタースティシャルの共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static InterstitialAd getInterstitial(Context context, String adUnitId) {
        // Lookup-or-create for interstitials. A reused instance keeps whatever CL value or
        // listener earlier calls set on it.
        InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createInterstitialAd: " + adUnitId);
            ad = new InterstitialAd(context);
        }
        ad.setAdUnitId(adUnitId);
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * リワード動画広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static RewardedVideoAd getRewardedVideo(Context context, String adUnitId) {
        // Lookup-or-create for rewarded video ads, following the same register-on-every-call rule
        // as the other getters.
        RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createRewardedVideoAd: " + adUnitId);
            ad = new RewardedVideoAd(context);
        }
        ad.setAdUnitId(adUnitId);
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * スプラッシュ広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static SplashAd getSplashAd(Context context, String adUnitId) {
        // Lookup-or-create for splash ads. The container is not set here; loadSplashAd supplies it
        // before loading.
        SplashAd ad = AdFactory.getInstance().getSplashAd(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createSplashAd: " + adUnitId);
            ad = new SplashAd(context);
        }
        ad.setAdUnitId(adUnitId);
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * フィードリスト広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static FeedList getFeedList(Context context, String adUnitId) {
        // Lookup-or-create for feed lists. The requested count is applied later by loadFeedList,
        // not here.
        FeedList ad = AdFactory.getInstance().getFeedList(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createFeedList: " + adUnitId);
            ad = new FeedList(context);
        }
        ad.setAdUnitId(adUnitId);
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * ミックスビュー広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static MixViewAd getMixViewAd(Context context, String adUnitId) {
        // Lookup-or-create for mix view ads, which the loaders below configure with a layout the
        // same way as native ads.
        MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createMixViewAd: " + adUnitId);
            ad = new MixViewAd(context);
        }
        ad.setAdUnitId(adUnitId);
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    /**
     * ミックスフルスクリーン広告の共通Viewの取得(未生成なら生成).
     * @param context
     * @param adUnitId 発行された共通のID文字列(network問わず共通)
     * @return
     */
    public static MixFullScreenAd getMixFullScreenAd(Context context, String adUnitId) {
        // Lookup-or-create for mix full-screen ads, registered in the shared table like every
        // other kind.
        MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
        if (null == ad) {
            LogUtil.d("AdFactory", "createMixFullScreenAd: " + adUnitId);
            ad = new MixFullScreenAd(context);
        }
        ad.setAdUnitId(adUnitId);
        AdFactory.getInstance().ads.put(adUnitId, ad);
        return ad;
    }

    // 指定IDの広告を破棄し、管理対象から外す。
    public static void destroyAd(final String adUnitId) {
        AdFactory factory = AdFactory.getInstance();
        // The table holds ads of every kind under their ID, so the entry comes back as a plain
        // Object and the chain below picks the destroy call by runtime type.
        Object object = factory.ads.get(adUnitId);
        // An unknown ID is a no-op: nothing is destroyed and nothing is removed.
        if ( null != object ) {
            // Checks run in this order and stop at the first match. An object that fits none of
            // these types gets no destroy call but is still removed below.
            if ( object instanceof BannerAdView ) {
                ((BannerAdView)object).destroy();
            } else if ( object instanceof NativeAd ) {
                ((NativeAd)object).destroy();
            } else if ( object instanceof InterstitialAd ) {
                ((InterstitialAd)object).destroy();
            } else if ( object instanceof RewardedVideoAd ) {
                ((RewardedVideoAd)object).destroy();
            } else if ( object instanceof MixViewAd ) {
                ((MixViewAd)object).destroy();
            } else if ( object instanceof MixFullScreenAd ) {
                ((MixFullScreenAd)object).destroy();
            } else if ( object instanceof SplashAd ) {
                ((SplashAd)object).destroy();
            } else if ( object instanceof FeedList ) {
                ((FeedList)object).destroy();
            }
            // Removal comes after the destroy call, so the entry leaves the table only once its ad
            // has been torn down.
            factory.ads.remove(adUnitId);
        }
    }


    // 以下実行系メソッド

    /**
     * バナー広告の読み込み
     * @param context
     * @param adUnitId
     */
    public static void loadBanner(Context context, String adUnitId) {
        // Going through getBanner means the first load also creates and registers the banner. This
        // step has to come before isBannerReady or showBanner can find anything.
        BannerAdView ad = getBanner(context, adUnitId);
        if ( ad != null ) {
        	ad.loadAd();
        }
    }

    /**
     * バナー広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isBannerReady(final String adUnitId) {
        // Pure lookup: an ID that was never loaded yields false instead of creating an ad.
        BannerAdView ad = AdFactory.getInstance().getBannerAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * バナー広告の表示
     * @param adUnitId
     * @param adParentView
     */
    public static void showBanner(final String adUnitId, final ViewGroup adParentView) {
        // Does nothing when no banner is registered for the ID. Readiness is not checked, so the
        // banner view is attached even if its load has not finished.
        BannerAdView ad = AdFactory.getInstance().getBannerAd(adUnitId);
        if (null != ad) {
            // ViewGroup.addView throws if the child already has a parent, so the banner is first
            // detached from any earlier container. This lets one banner move between screens.
            ViewUtil.removeFromParent(ad);
            adParentView.addView(ad);
        }
    }

    /**
     * ネイティブ広告の読み込み
     * @param context
     * @param adUnitId
     */
    public static void loadNativeAd(Context context, String adUnitId) {
        // The plain load leaves the ad's layout as it is, including any layout set by an earlier
        // call for this ID.
        NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	ad.loadAd();
        }
    }

    /**
     * ネイティブ広告の読み込み(Layout指定版)
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadNativeAd(Context context, String adUnitId, NativeAdLayout layout) {
        NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	// A null layout skips the setter and leaves the ad's current layout in place. loadAd
        	// still runs either way.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ネイティブ広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadNativeAd(Context context, String adUnitId, INativeAdLayoutPolicy layout) {
        // Same flow as the NativeAdLayout overload, but the layout is supplied as a policy object.
        NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ネイティブ広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadNativeAd(Context context, String adUnitId, MultiStyleNativeAdLayout layout) {
        NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	if ( null != layout ) {
        		// Multi-style layout variant. The same null rule applies, and loading happens
        		// whether or not a layout was given.
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ネイティブ広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isNativeAdReady(final String adUnitId) {
        // Lookup only, so asking about an unloaded ID returns false without side effects.
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * ネイティブ広告の表示
     * @param adUnitId
     * @param nativeAdView
     */
    public static void showNativeAd(final String adUnitId, final ViewGroup nativeAdView) {
        // Unlike showBanner, the view attached here is the one the ad returns from getAdView, not
        // the ad object itself.
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null != ad) {
            View view = ad.getAdView();
            // getAdView can return null, and then the container is left unchanged.
            if (null != view) {
                // Detaching first avoids the exception addView raises for a view that already has
                // a parent.
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
            }
        }
    }

    /**
     * ネイティブ広告の表示(Layout指定)
     * @param adUnitId
     * @param nativeAdView
     * @param layout
     */
    public static void showNativeAd(final String adUnitId, final ViewGroup nativeAdView, NativeAdLayout layout) {
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null != ad) {
        	View view = null;
        	// A null layout falls back to the ad's default view, so this overload then behaves
        	// like the two-argument showNativeAd.
        	if (null == layout ) {
        		view = ad.getAdView();
        	} else {
                // With a layout given, the view is built for that layout just for this display,
                // instead of through setNativeAdLayout.
                view = ad.getAdView(layout);
        	}
            if (null != view) {
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
            }
        }
    }

    /**
     * インタースティシャル広告の読み込み
     * @param context
     * @param adUnitId
     */
    public static void loadInterstitial(Context context, String adUnitId) {
        // Creates the interstitial on first use and starts its load. showInterstitial stays a
        // no-op until isReady turns true.
        InterstitialAd ad = getInterstitial(context, adUnitId);
        if ( ad != null ) {
        	ad.loadAd();
        }
    }

    /**
     * インタースティシャル広告の読み込み
     * @param context
     * @param adUnitId
     * @param cl
     */
    @Deprecated
    public static void loadInterstitialCL(Context context, String adUnitId, int cl) {
    	InterstitialAd ad = getInterstitial(context, adUnitId);
        if ( ad != null ) {
            // The numeric cl value goes to setCL before loadAd, so it is already on the ad when
            // loading begins.
            ad.setCL(cl);
            ad.loadAd();
        }
    }

    /**
     * インタースティシャル広告の読み込み
     * @param context
     * @param adUnitId
     * @param clConfig
     */
    @Deprecated
    public static void loadInterstitialCL(Context context, String adUnitId, CLConfig clConfig) {
    	InterstitialAd ad = getInterstitial(context, adUnitId);
        if ( ad != null ) {
            // CLConfig variant: the config object replaces the plain int and is likewise set
            // before the load starts.
            ad.setCL(clConfig);
            ad.loadAd();
        }
    }

    /**
     * インタースティシャル広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isInterstitialReady(final String adUnitId) {
    	// Returns false both for an unregistered ID and for an ad that is registered but not yet
    	// ready.
    	InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * インタースティシャル広告の表示
     * @param activity
     * @param adUnitId
     */
    public static void showInterstitial(final Activity activity, final String adUnitId) {
    	InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
    	// Showing needs a registered ad that is also ready; otherwise the call returns with no
    	// sign. Callers who need to know should check isInterstitialReady first.
    	if (null != ad && ad.isReady()) {
    		// The Activity is handed to show so the interstitial can be presented from it.
    		ad.show(activity);
        }
    }

    /**
     * リワード動画広告の読み込み
     * @param context
     * @param adUnitId
     */
    public static void loadRewardedVideo(Context context, String adUnitId) {
        // Creates the rewarded video ad on first use and starts loading it.
        RewardedVideoAd ad = getRewardedVideo(context, adUnitId);
        if ( ad != null ) {
        	ad.loadAd();
        }
    }

    /**
     * リワード動画広告の読み込み
     * @param context
     * @param adUnitId
     * @param cl
     */
    @Deprecated
    public static void loadRewardedVideoCL(Context context, String adUnitId, int cl) {
        RewardedVideoAd ad = getRewardedVideo(context, adUnitId);
        if ( ad != null ) {
            // The cl value is applied to the same instance before loadAd.
            ad.setCL(cl);
            ad.loadAd();
        }
    }

    /**
     * リワード動画広告の読み込み
     * @param context
     * @param adUnitId
     * @param clConfig
     */
    @Deprecated
    public static void loadRewardedVideoCL(Context context, String adUnitId, CLConfig clConfig) {
    	RewardedVideoAd ad = getRewardedVideo(context, adUnitId);
        if ( ad != null ) {
            // CLConfig variant of the rewarded CL load; it is set before the load like the int
            // version.
            ad.setCL(clConfig);
            ad.loadAd();
        }
    }

    /**
     * リワード動画広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isRewardedVideoReady(final String adUnitId) {
    	// Lookup only; false when the ID is unknown or the ad is still loading.
    	RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * リワード動画広告の表示
     * @param activity
     * @param adUnitId
     */
    public static void showRewardedVideo(final Activity activity, String adUnitId) {
    	RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
    	// Same gate as showInterstitial: an unready or unknown ad makes this a silent no-op.
    	if (null != ad && ad.isReady()) {
    		ad.show(activity);
        }
    }

    /**
     * スプラッシュ広告の読み込み
     * @param context
     * @param adUnitId
     * @param squirrelAdContainer
     */
    public static void loadSplashAd(Context context, String adUnitId, ViewGroup squirrelAdContainer) {
        SplashAd ad = getSplashAd(context, adUnitId);
        if ( ad != null ) {
        	// The container is set before loadAd, so the splash ad already has its target
        	// ViewGroup when loading begins.
        	ad.setContainer(squirrelAdContainer);
        	ad.loadAd();
        }
    }

    /**
     * スプラッシュ広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isSplashAdReady(final String adUnitId) {
        // Lookup only. No show method exists for splash ads in this class, so the container given
        // at load time is where the ad goes.
        SplashAd ad = AdFactory.getInstance().getSplashAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * フィードリスト広告の読み込み
     * @param context
     * @param adUnitId
     */
    public static void loadFeedList(Context context, String adUnitId) {
    	// Defaults the requested feed count to 1 and delegates to the three-argument overload.
    	AdLimeLoader.loadFeedList(context, adUnitId, 1);
    }

    /**
     * フィードリスト広告の読み込み
     * @param context
     * @param adUnitId
     * @param count
     */
    public static void loadFeedList(Context context, String adUnitId, int count) {
    	FeedList ad = getFeedList(context, adUnitId);
        if ( ad != null ) {
        	// The count is applied before loadAd on every call, so each load for this ID carries
        	// the count given here.
        	ad.setCount(count);
        	ad.loadAd();
        }
    }

    /**
     * フィードリスト広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isFeedListReady(final String adUnitId) {
    	// Lookup only; an unloaded ID reports false.
    	FeedList ad = AdFactory.getInstance().getFeedList(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * フィードリスト広告の取得
     * @param adUnitId
     * @return
     */
    public static List<Feed> getFeedListAds(final String adUnitId) {
    	FeedList ad = AdFactory.getInstance().getFeedList(adUnitId);
        // Feeds are handed out only once the list is ready. The list returned is whatever
        // getFeedList gives, with no copy made here.
        if (null != ad && ad.isReady()) {
            return ad.getFeedList();
        }
        // A missing or unready ad yields a fresh empty list instead of null, so callers can
        // iterate the result directly.
        return new ArrayList<>();
    }

    /**
     * ミックスビュー広告の読み込み
     * @param context
     * @param adUnitId
     */
    public static void loadMixViewAd(Context context, String adUnitId) {
    	// Loads a mix view ad with whatever layout it already has.
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	ad.loadAd();
        }
    }

    /**
     * ミックスビュー広告の読み込み(Layout指定版)
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadMixViewAd(Context context, String adUnitId, NativeAdLayout layout) {
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	// As with native ads, a null layout is skipped and the load goes ahead.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ミックスビュー広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadMixViewAd(Context context, String adUnitId, INativeAdLayoutPolicy layout) {
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	// Layout-policy variant of the mix view load, with the same null handling.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ミックスビュー広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadMixViewAd(Context context, String adUnitId, MultiStyleNativeAdLayout layout) {
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	// Multi-style variant; only a non-null layout replaces the current one before loading.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ミックスビュー広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isMixViewAdReady(final String adUnitId) {
        // Lookup only; false for unknown or not-yet-ready mix view ads.
        MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * ミックスビュー広告の表示
     * @param adUnitId
     * @param nativeAdView
     */
    public static void showMixViewAd(final String adUnitId, final ViewGroup nativeAdView) {
    	// Readiness is not checked here, so whatever view the ad currently provides is attached.
    	MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if (null != ad) {
            View view = ad.getAdView();
            // A null view from getAdView leaves the container untouched.
            if (null != view) {
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
            }
        }
    }

    /**
     * ミックスビュー広告の表示(Layout指定)
     * @param adUnitId
     * @param nativeAdView
     * @param layout
     */
    public static void showMixViewAd(final String adUnitId, final ViewGroup nativeAdView, NativeAdLayout layout) {
        MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if (null != ad) {
        	View view = null;
        	// Null layout falls back to the default view; otherwise the view is built for the
        	// given layout.
        	if (null == layout ) {
        		view = ad.getAdView();
        	} else {
                view = ad.getAdView(layout);
        	}
            if (null != view) {
                // Detach before adding, so a view shown earlier elsewhere can be moved without
                // addView throwing.
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
            }
        }
    }

    /**
     * ミックスフルスクリーン広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadMixFullScreenAd(Context context, String adUnitId, NativeAdLayout layout) {
    	MixFullScreenAd ad = getMixFullScreenAd(context, adUnitId);
        if ( ad != null ) {
        	// Each mix full-screen loader takes a layout. A null one is skipped and loadAd still
        	// runs.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ミックスフルスクリーン広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadMixFullScreenAd(Context context, String adUnitId, INativeAdLayoutPolicy layout) {
    	MixFullScreenAd ad = getMixFullScreenAd(context, adUnitId);
        if ( ad != null ) {
        	// Layout-policy variant of the full-screen load with identical null handling.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ミックスフルスクリーン広告の読み込み(Layout指定版).
     * @param context
     * @param adUnitId
     * @param layout
     */
    public static void loadMixFullScreenAd(Context context, String adUnitId, MultiStyleNativeAdLayout layout) {
    	MixFullScreenAd ad = getMixFullScreenAd(context, adUnitId);
        if ( ad != null ) {
        	// Multi-style variant of the full-screen load.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            ad.loadAd();
        }
    }

    /**
     * ミックスフルスクリーン広告がreadyの状態であるかチェック
     * @param adUnitId
     * @return
     */
    public static boolean isMixFullScreenAdReady(final String adUnitId) {
        // Lookup only; false when no mix full-screen ad is registered or it is not ready.
        MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
        return null != ad && ad.isReady();
    }

    /**
     * ミックスフルスクリーン広告の表示
     * @param activity
     * @param adUnitId
     */
    public static void showMixFullScreenAd(final Activity activity, final String adUnitId) {
    	// Defaults isShowEffect to false and delegates.
    	AdLimeLoader.showMixFullScreenAd(activity, adUnitId, false);
    }

    /**
     * ミックスフルスクリーン広告の表示
     * @param activity
     * @param adUnitId
     * @param isShowEffect
     */
    public static void showMixFullScreenAd(final Activity activity, final String adUnitId, boolean isShowEffect) {
    	MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
    	// Only a registered, ready ad is shown. The effect flag goes straight through to show
    	// along with the Activity.
    	if (null != ad && ad.isReady()) {
    		ad.show(activity, isShowEffect);
        }
    }

    // ここから下はxOLD版(Deprecated)
    // 詰めただけ. 通常の導入時は必要なし.

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setBannerListener(String adUnitId, AdListener listener) {
        // Attaches the listener only to an ad that is already registered. For an unknown ID the
        // listener is dropped, so this must follow a load.
        BannerAdView ad = AdFactory.getInstance().getBannerAd(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    public static void loadBanner(Context context, String adUnitId, AdListener listener) {
        // The listener is set before loadAd so it is attached by the time loading starts. A null
        // listener is passed through as is.
        BannerAdView ad = getBanner(context, adUnitId);
        if ( ad != null ) {
        	ad.setAdListener(listener);
        	ad.loadAd();
        }
    }


    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getBannerReadyLineItem(final String adUnitId) {
        // Returns null when no banner is registered; otherwise whatever line item the ad reports
        // as ready.
        BannerAdView ad = AdFactory.getInstance().getBannerAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showBanner(String adUnitId, ViewGroup adParentView, AdListener listener) {
        BannerAdView ad = AdFactory.getInstance().getBannerAd(adUnitId);
        if (null != ad) {
            // A null listener leaves the existing one in place instead of clearing it.
            if ( null != listener ) {
            	ad.setAdListener(listener);
            }
            ViewUtil.removeFromParent(ad);
            adParentView.addView(ad);
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setNativeAdListener(String adUnitId, AdListener listener) {
        // Only affects a native ad already registered; an unknown ID discards the listener.
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null != ad) {
            ad.setAdListener(listener);
        }
    }


    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadNativeAd(Context context, String adUnitId, final AdListener listener) {
    	// Casting null to NativeAdLayout makes the call pick that overload among the layout-typed
    	// ones, which then skips the layout setter.
    	AdLimeLoader.loadNativeAd(context, adUnitId, (NativeAdLayout)null, listener);
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    public static void loadNativeAd(Context context, String adUnitId, NativeAdLayout layout, final AdListener listener) {
    	NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	// Layout first, then listener, then load, so both settings are on the ad before
        	// loading starts.
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            // The listener is set even when null here, unlike the show overloads, which skip a
            // null one.
            ad.setAdListener(listener);
            ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    public static void loadNativeAd(Context context, String adUnitId, INativeAdLayoutPolicy layout, final AdListener listener) {
    	NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            // Policy-layout variant; the listener is likewise assigned unconditionally before
            // loadAd.
            ad.setAdListener(listener);
            ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    public static void loadNativeAd(Context context, String adUnitId, MultiStyleNativeAdLayout layout, final AdListener listener) {
    	NativeAd ad = getNativeAd(context, adUnitId);
        if ( ad != null ) {
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
            // Multi-style variant, same order of layout, listener, load.
            ad.setAdListener(listener);
            ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     * ready状態のネイティブ広告のLineItemを取得します。
     *
     * @return ready状態のLineItem。広告が無い場合はnull
     */
    @Deprecated
    public static ILineItem getNativeReadyLineItem(final String adUnitId) {
        // Null only when no native ad is registered for the ID.
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }


    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showNativeAd(String adUnitId, ViewGroup nativeAdView, AdListener listener) {
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null != ad) {
        	View view = ad.getAdView();
        	if (null != view) {
        		// The listener is attached only when a view was obtained, so a null view leaves
        		// both the container and the listener unchanged.
        		if ( null != listener ) {
        			ad.setAdListener(listener);
        		}
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
        	}
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showNativeAd(String adUnitId, ViewGroup nativeAdView, NativeAdLayout layout, AdListener listener) {
        NativeAd ad = AdFactory.getInstance().getNativeAd(adUnitId);
        if (null != ad) {
        	View view= null;
        	// Null layout uses the default view, as in the non-deprecated three-argument overload.
        	if (null == layout ) {
        		view = ad.getAdView();
        	} else {
                view = ad.getAdView(layout);
        	}
            if (null != view) {
            	// A null listener keeps the one already on the ad.
            	if ( null != listener ) {
            		 ad.setAdListener(listener);
            	}
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
            }
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setInterstitialListener(String adUnitId, AdListener listener) {
        // Attaches the listener only if the interstitial was already created by a load.
        InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    @Deprecated
    public static void loadInterstitial(Context context, String adUnitId, AdListener listener) {
    	InterstitialAd ad = getInterstitial(context, adUnitId);
        if ( ad != null ) {
            // The listener is set before loadAd, so it is present from the start of loading.
            ad.setAdListener(listener);
            ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadInterstitialCL(Context context, String adUnitId, int cl, AdListener listener) {
    	InterstitialAd ad = getInterstitial(context, adUnitId);
        if ( ad != null ) {
            // Listener, then CL, then load: both settings are on the ad before loadAd runs.
            ad.setAdListener(listener);
            ad.setCL(cl);
            ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadInterstitialCL(Context context, String adUnitId, CLConfig clConfig, AdListener listener) {
    	InterstitialAd ad = getInterstitial(context, adUnitId);
        if ( ad != null ) {
            // Same order as the int variant, with a CLConfig in place of the number.
            ad.setAdListener(listener);
            ad.setCL(clConfig);
            ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getInterstitialReadyLineItem(final String adUnitId) {
        // Null when the ID has no registered interstitial.
        InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }


    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showInterstitial(String adUnitId) {
    	// Delegates with no listener, which keeps whatever listener the ad already has.
    	AdLimeLoader.showInterstitial(adUnitId, null);
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     * @param adUnitId
     * @param listener
     */
    public static void showInterstitial(String adUnitId, AdListener listener) {
    	InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
    	// Shows only a registered, ready interstitial; otherwise it is a silent no-op.
    	if (null != ad && ad.isReady()) {
    		if ( null != listener ) {
    			ad.setAdListener(listener);
    		}
    		// This path calls the no-argument show, with no Activity passed in.
    		ad.show();
        }
    }

    /**
     * Deprecated 利用禁止
     * @param activity
     * @param adUnitId
     * @param listener
     */
    @Deprecated
    public static void showInterstitial(final Activity activity, final String adUnitId, AdListener listener) {
    	InterstitialAd ad = AdFactory.getInstance().getInterstitialAd(adUnitId);
    	if (null != ad && ad.isReady()) {
    		// A null listener leaves the current one unchanged; a non-null one replaces it just
    		// before showing.
    		if ( null != listener ) {
    			ad.setAdListener(listener);
    		}
    		ad.show(activity);
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setRewardedVideoListener(String adUnitId, RewardedVideoAdListener listener) {
        // Listener is attached only to a rewarded ad already registered for the ID.
        RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    @Deprecated
    public static void loadRewardedVideo(Context context, String adUnitId, RewardedVideoAdListener listener) {
        RewardedVideoAd ad = getRewardedVideo(context, adUnitId);
        if ( ad != null ) {
            // Set before loadAd so load-time callbacks have a listener to reach.
            ad.setAdListener(listener);
            ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadRewardedVideoCL(Context context, String adUnitId, int cl, RewardedVideoAdListener listener) {
        RewardedVideoAd ad = getRewardedVideo(context, adUnitId);
        if ( ad != null ) {
            // Listener and CL value are both applied before the load starts.
            ad.setAdListener(listener);
            ad.setCL(cl);
            ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadRewardedVideoCL(Context context, String adUnitId, CLConfig clConfig, RewardedVideoAdListener listener) {
        RewardedVideoAd ad = getRewardedVideo(context, adUnitId);
        if ( ad != null ) {
            // CLConfig variant, same order of listener, config, load.
            ad.setAdListener(listener);
            ad.setCL(clConfig);
            ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getRewardedVideoReadyLineItem(final String adUnitId) {
    	// Null when no rewarded ad is registered for the ID.
    	RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }


    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showRewardedVideo(String adUnitId) {
    	// Delegates with a null listener, so the ad's existing listener stays.
    	AdLimeLoader.showRewardedVideo(adUnitId, null);
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     * @param adUnitId
     * @param listener
     */
    public static void showRewardedVideo(final String adUnitId, RewardedVideoAdListener listener) {
    	RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
    	// Readiness gate: unknown or unready ads are skipped without notice.
    	if (null != ad && ad.isReady()) {
    		if ( null != listener ) {
    			ad.setAdListener(listener);
    		}
    		// No-argument show; unlike the Activity overload, no Activity is passed.
    		ad.show();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showRewardedVideo(final Activity activity, String adUnitId, RewardedVideoAdListener listener) {
    	RewardedVideoAd ad = AdFactory.getInstance().getRewardedVideoAd(adUnitId);
    	if (null != ad && ad.isReady()) {
    		// Replaces the listener only when one is given, then shows from the Activity.
    		if ( null != listener ) {
    			ad.setAdListener(listener);
    		}
    		ad.show(activity);
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setSplashAdListener(String adUnitId, AdListener listener) {
        // Attaches the listener only to a splash ad already registered.
        SplashAd ad = AdFactory.getInstance().getSplashAd(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    /**
     * Deprecated 利用禁止
     * スプラッシュ広告の読み込み
     * @param context
     * @param adUnitId
     * @param squirrelAdContainer
     */
    @Deprecated
    public static void loadSplashAd(Context context, String adUnitId, ViewGroup squirrelAdContainer, AdListener listener) {
        SplashAd ad = getSplashAd(context, adUnitId);
        if ( ad != null ) {
           	// Listener and container are both set before loadAd.
           	ad.setAdListener(listener);
           	ad.setContainer(squirrelAdContainer);
           	ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getSplashAdReadyLineItem(final String adUnitId) {
    	// Null when the ID has no registered splash ad.
    	SplashAd ad = AdFactory.getInstance().getSplashAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setFeedListListener(String adUnitId, FeedAdListener listener) {
        // Only an existing feed list gets the listener; an unknown ID drops it.
        FeedList ad = AdFactory.getInstance().getFeedList(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadFeedList(final Context context, String adUnitId, final FeedAdListener listener) {
    	// Defaults the count to 1 while keeping the listener, then delegates.
    	loadFeedList(context,adUnitId,1,listener);
    }

    /**
     * Deprecated 利用禁止
     * FeedList広告の読み込み
     */
    @Deprecated
    public static void loadFeedList(Context context, String adUnitId, int count, FeedAdListener listener) {
    	FeedList ad = getFeedList(context, adUnitId);
        if ( ad != null ) {
        	// Count and listener are both applied before loadAd on every call.
        	ad.setCount(count);
           	ad.setAdListener(listener);
           	ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getFeedListReadyLineItem(final String adUnitId) {
    	// Null when no feed list is registered for the ID.
    	FeedList ad = AdFactory.getInstance().getFeedList(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setMixViewAdListener(String adUnitId, AdListener listener) {
    	// Attaches the listener only to a mix view ad already registered.
    	MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    /**
     * Deprecated 利用禁止
     * @param context
     * @param adUnitId
     * @param listener
     */
    @Deprecated
    public static void loadMixViewAd(Context context, String adUnitId, NativeAdLayout layout, AdListener listener) {
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	// The listener is set before the layout here, the reverse of the native-ad loaders;
        	// both still come before loadAd.
        	ad.setAdListener(listener);
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
        	ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadMixViewAd(Context context, String adUnitId, INativeAdLayoutPolicy layout, AdListener listener) {
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	// Policy-layout variant with the same listener-first order.
        	ad.setAdListener(listener);
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
        	ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadMixViewAd(Context context, String adUnitId, MultiStyleNativeAdLayout layout, AdListener listener) {
    	MixViewAd ad = getMixViewAd(context, adUnitId);
        if ( ad != null ) {
        	// Multi-style variant with the same listener-first order.
        	ad.setAdListener(listener);
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
        	ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getMixViewAdReadyLineItem(final String adUnitId) {
    	// Null when no mix view ad is registered for the ID.
    	MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showMixViewAd(String adUnitId, ViewGroup nativeAdView, AdListener listener) {
    	MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if (null != ad) {
        	View view = ad.getAdView();
        	if (null != view) {
        		// The listener changes only when a view was obtained and the listener is non-null.
        		if ( null != listener ) {
        			ad.setAdListener(listener);
        		}
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
        	}
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void showMixViewAd(String adUnitId, ViewGroup nativeAdView, NativeAdLayout layout, AdListener listener) {
    	MixViewAd ad = AdFactory.getInstance().getMixViewAd(adUnitId);
        if (null != ad) {
        	View view = null;
        	// Null layout falls back to the default view; otherwise the view is built for the
        	// given layout.
        	if (null == layout ) {
        		view = ad.getAdView();
        	} else {
                view = ad.getAdView(layout);
        	}
            if (null != view) {
            	// A null listener keeps the current one on the ad.
            	if ( null != listener ) {
            		 ad.setAdListener(listener);
            	}
                ViewUtil.removeFromParent(view);
                nativeAdView.addView(view);
            }
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void setMixFullScreenAdListener(String adUnitId, AdListener listener) {
    	// Attaches the listener only to a mix full-screen ad already registered.
    	MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
        if ( null != ad ) {
        	ad.setAdListener(listener);
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadMixFullScreenAd(Context context, String adUnitId, NativeAdLayout layout, AdListener listener) {
    	MixFullScreenAd ad = getMixFullScreenAd(context, adUnitId);
        if ( ad != null ) {
        	// Listener first, then optional layout, then load.
        	ad.setAdListener(listener);
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
        	ad.loadAd();
        }
    }

    @Deprecated
    /**
     * Deprecated 利用禁止
     */
    public static void loadMixFullScreenAd(Context context, String adUnitId, INativeAdLayoutPolicy layout, AdListener listener) {
    	MixFullScreenAd ad = getMixFullScreenAd(context, adUnitId);
        if ( ad != null ) {
        	// Policy-layout variant with the same order of steps.
        	ad.setAdListener(listener);
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
        	ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static void loadMixFullScreenAd(Context context, String adUnitId, MultiStyleNativeAdLayout layout, AdListener listener) {
    	MixFullScreenAd ad = getMixFullScreenAd(context, adUnitId);
        if ( ad != null ) {
        	// Multi-style variant with the same order of steps.
        	ad.setAdListener(listener);
        	if ( null != layout ) {
        		ad.setNativeAdLayout(layout);
        	}
        	ad.loadAd();
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static ILineItem getMixFullScreenAdReadyLineItem(final String adUnitId) {
    	// Null when no mix full-screen ad is registered for the ID.
    	MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
        if (null != ad) {
            return ad.getReadyLineItem();
        } else {
            return null;
        }
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static void showMixFullScreenAd(String adUnitId) {
    	// Defaults the effect flag to false; this path shows without an Activity.
    	showMixFullScreenAd(adUnitId,false);
    }

    /**
     * Deprecated 利用禁止
     */
    @Deprecated
    public static void showMixFullScreenAd(String adUnitId, boolean isShowEffect) {
    	MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
    	// Only a registered, ready ad is shown, through the Activity-less show.
    	if (null != ad && ad.isReady()) {
    		ad.show(isShowEffect);
        }
    }

    /**
     * Deprecated 利用禁止
     * @param adUnitId
     * @param listener
     */
    @Deprecated
    public static void showMixFullScreenAd(String adUnitId, AdListener listener) {
    	// Defaults the effect flag to false and forwards the listener.
    	AdLimeLoader.showMixFullScreenAd(adUnitId, false, listener);
    }

    /**
     * Deprecated 利用禁止
     * @param adUnitId
     * @param isShowEffect
     * @param listener
     */
    @Deprecated
    public static void showMixFullScreenAd(String adUnitId, boolean isShowEffect, AdListener listener) {
    	MixFullScreenAd ad = AdFactory.getInstance().getMixFullScreenAd(adUnitId);
    	if (null != ad && ad.isReady()) {
    		// A null listener is ignored, so the ad keeps its current one before show runs.
    		if ( null != listener ) {
    			ad.setAdListener(listener);
    		}
    		ad.show(isShowEffect);
        }
    }

}
