/*
 * Loads one ad for a full-screen slot that may come from banner, native, interstitial or feed-list
 * line items, and shows it. The three layout setters replace one another, and createAd passes the
 * layouts and network configs to each accepted adapter. showMixFullScreen runs on the main thread:
 * it shows an interstitial itself and hands a native, feed or banner view to MixFullAdActivity.
 * Expanded events from banner, native and feed-list line items are held back in onAdExpanded and
 * reported when that activity closes.
 */
package com.talbeza.adlime.core.internal.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.mixfull.MixFullAdActivity;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.core.internal.ad.AbstractInterstitialAd;
import com.talbeza.adlime.core.internal.ad.AbstractNativeAd;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.ad.BannerAd;
import com.talbeza.adlime.core.internal.ad.FeedAd;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.List;

public final class MixFullScreenLoader extends AdManager<AdAdapter> {

    /** Set by the app's setReuseAdapter; each load still makes its own adapters. */
    public boolean reuseAdapter;

    /**
     * The three layout sources; each of the three setters below clears the other two, so after any
     * of them at most one is non-null.
     */
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy layoutPolicy;
    private MultiStyleNativeAdLayout multiStyleNativeAdLayout;

    public MixFullScreenLoader(Context context) {
        super(context);
        logTag = AdType.MixFullScreen.label;
    }

    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        // createAd passes all three fields to the adapter, so whichever are cleared here go over
        // as null.
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleNativeAdLayout != null) {
            multiStyleNativeAdLayout = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }

    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy layoutPolicy) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleNativeAdLayout != null) {
            multiStyleNativeAdLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.layoutPolicy = layoutPolicy;
    }

    public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    @Override
    protected AdAdapter createAd(LineItem lineItem) {
        // Accepts only the four custom adapter types; each gets the loader's networkConfigs, and
        // native and feed-list adapters also get all three layout fields through the
        // setNativeAdLayout overloads.
        AdAdapter adapter = super.createAd(lineItem);

        if (adapter instanceof CustomBanner
                || adapter instanceof CustomNative
                || adapter instanceof CustomInterstitial
                || adapter instanceof CustomFeedList) {
            if (adapter instanceof CustomBanner) {
                CustomBanner customBanner = (CustomBanner) adapter;
                customBanner.setNetworkConfigs(networkConfigs);
            } else if (adapter instanceof CustomNative) {
                CustomNative customNative = (CustomNative) adapter;
                customNative.setNativeAdLayout(nativeAdLayout);
                customNative.setNativeAdLayout(layoutPolicy);
                customNative.setNativeAdLayout(multiStyleNativeAdLayout);
                customNative.setNetworkConfigs(networkConfigs);
            } else if (adapter instanceof CustomInterstitial) {
                CustomInterstitial customInterstitial = (CustomInterstitial) adapter;
                customInterstitial.setNetworkConfigs(networkConfigs);
            } else {
                CustomFeedList customFeedList = (CustomFeedList) adapter;
                // Asks the feed-list adapter for a single feed, matching showMixFullScreen, which
                // uses only the first feed.
                customFeedList.setCount(1);
                customFeedList.setNativeAdLayout(nativeAdLayout);
                customFeedList.setNativeAdLayout(layoutPolicy);
                customFeedList.setNativeAdLayout(multiStyleNativeAdLayout);
                customFeedList.setNetworkConfigs(networkConfigs);
            }
            return adapter;
        }

        // Any other adapter type is logged and dropped; a null from the base class is dropped
        // without a log.
        if (adapter != null) {
            LogUtil.e(logTag, "LineItem AdType Is Not Banner, Native, FeedList, Interstitial, Check Your LineItem Config On Web");
        }

        return null;
    }

    /**
     * Returns the ready adapter or null, typed as Object.
     */
    public Object requestAdUnit() {
        return getAd();
    }

    public void showMixFullScreen(Activity activity, boolean what) {
        // The work runs through runOnMainThread, since it detaches views and starts showing them.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // If no ad is ready, nothing happens; an interstitial is checked first and returns
                // right after showing.
                AdAdapter readyAd = getAd();
                if (readyAd != null) {
                    if (readyAd instanceof AbstractInterstitialAd) {
                        // With no activity, the interstitial is shown through innerShow() instead.
                        if (activity != null) {
                            ((AbstractInterstitialAd) readyAd).innerShow(activity);
                        } else {
                            ((AbstractInterstitialAd) readyAd).innerShow();
                        }
                        return;
                    }

                    if (readyAd instanceof AbstractNativeAd || readyAd instanceof FeedAd) {
                        View nativeAdView = null;

                        if (readyAd instanceof AbstractNativeAd) {
                            nativeAdView = ((AbstractNativeAd) readyAd).innerGetAdView();
                        } else {
                            // A feed ad shows only its first feed's view; an empty or null list or
                            // a null first feed leaves nativeAdView null, and it is still handed
                            // on.
                            List<Feed> feedList = ((FeedAd) readyAd).innerGetFeedList();
                            if (feedList != null && !feedList.isEmpty()) {
                                Feed feed = feedList.get(0);
                                if (feed != null) {
                                    nativeAdView = feed.getView();
                                }
                            }
                        }

                        // An Android View can have only one parent, so it is detached before
                        // MixFullAdActivity adds it.
                        ViewUtil.removeFromParent(nativeAdView);

                        // Captured as a final local so the close listener can log it and report
                        // its medId.
                        final ILineItem readyLineItem = readyAd.getReadyLineItem();

                        MixFullAdActivity.showNative(context, nativeAdView, readyLineItem, what, new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                LogUtil.d(logTag, "onAdClosed, LineItem: " + ((LineItem) readyLineItem).description);
                                // Calls AdManager's onAdExpanded directly, skipping this class's
                                // override, which would drop the event for banner, native and
                                // feed-list line items; so the expanded event is reported when the
                                // full-screen activity closes.
                                MixFullScreenLoader.super.onAdExpanded(((LineItem) readyLineItem).medId);
                            }
                        });
                    } else if (readyAd instanceof BannerAd) {
                        View bannerAdView = ((BannerAd) readyAd).innerGetAdView();
                        ViewUtil.removeFromParent(bannerAdView);

                        final ILineItem readyLineItem = readyAd.getReadyLineItem();

                        MixFullAdActivity.showBanner(context, bannerAdView, readyAd.getReadyLineItem(), what, new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                LogUtil.d(logTag, "onAdClosed, LineItem: " + ((LineItem) readyLineItem).description);
                                MixFullScreenLoader.super.onAdExpanded(((LineItem) readyLineItem).medId);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onAdExpanded(String medId) {
        // Expanded情报会从BannerAd,NativeAd,FeedList回，此处笼统的无法区分，处理不一样，需要下探到具体的LineItem
        LineItem lineItem = adLoader.findLineItem(medId);
        // Example: a medId whose line item is a Banner returns here, while an Interstitial line
        // item, or a medId with no line item found, reaches super.
        if (lineItem != null && (lineItem.adType == AdType.Banner || lineItem.adType == AdType.Native || lineItem.adType == AdType.FeedList)) {
            return;
        }
        super.onAdExpanded(medId);
    }

    // for unity start
    public void startLoading() {
        LogUtil.d(logTag, "loadAdUnity");
        // Starts loading through the base class's loadAd with no other setup.
        loadAd();
    }

    public void setUnityNativeAdLayout(UnityNativeAdLayout unityNativeAdLayout) {
        if (unityNativeAdLayout != null) {
            LogUtil.d(logTag, "setUnityNativeAdLayout: " + unityNativeAdLayout);
            // A null layout is ignored. The converted layout is built with the loader's context
            // and stored in nativeAdLayout without clearing layoutPolicy or
            // multiStyleNativeAdLayout.
            nativeAdLayout = unityNativeAdLayout.toNativeAdLayout(context);
        }
    }
}
