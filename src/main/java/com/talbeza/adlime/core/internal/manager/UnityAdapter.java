/*
 * Serves mixed ad kinds (banner, native and single-item feed list) and shows the chosen ad in a
 * floating UnityWindowView that wraps a FrameLayout container. createAd accepts only those three
 * custom kinds and gives each its configs, and getAdView turns whichever ad getAd returns into a
 * View by its type. The showUnity methods run on the main thread. When an ad is available, they
 * put its view alone in the container, work out a size and hand position and size to popView. When
 * no ad is available, they only move popView and show it with whatever it already holds. Once an
 * ad is reported shown, notifyAdShown changes popView's window flags so that it no longer takes
 * focus.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.core.internal.ad.AbstractNativeAd;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.ad.BannerAd;
import com.talbeza.adlime.core.internal.ad.FeedAd;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.List;

public final class UnityAdapter extends AdManager<AdAdapter> {

    /**
     * Holds at most one ad view; each showUnity call that gets a view removes the old child before
     * adding the new one.
     */
    private FrameLayout container;
    /**
     * As with the next two fields, the three setters below keep at most one layout choice set;
     * setUnityNativeAdLayout is the exception, as noted at its method.
     */
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy adLayoutPolicy;
    private MultiStyleNativeAdLayout multiStyleLayout;
    /**
     * Width in pixels for non-banner ads. It starts at the screen width and can be changed with
     * setUnityWidth.
     */
    private int unityWidth;
    /**
     * Height in pixels for non-banner ads; 0 or less, the starting value, means the height is
     * measured from the ad view.
     */
    private int unityHeight;

    /**
     * Created in the constructor around container, so the window always shows whatever the
     * container currently holds.
     */
    public UnityWindowView popView;

    public UnityAdapter(Context context) {
        super(context);
        logTag = AdType.MixView.label;
        this.unityWidth = ScreenUtil.getScreenWidth(context);
        this.container = new FrameLayout(context);
        popView = new UnityWindowView(context, container);
    }

    /**
     * Same exclusivity rule as the other two setters: the field being set replaces the other two
     * layout fields, and each replacement is logged. createAd reads these fields when it builds an
     * ad.
     */
    public final void setNativeAdLayout(NativeAdLayout nativeAdLayout) {

        if (adLayoutPolicy != null) {
            adLayoutPolicy = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleLayout != null) {
            multiStyleLayout = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }

    public final void setAdLayoutPolicy(INativeAdLayoutPolicy adLayoutPolicy) {

        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleLayout != null) {
            multiStyleLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.adLayoutPolicy = adLayoutPolicy;
    }

    public final void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleLayout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }

        if (adLayoutPolicy != null) {
            adLayoutPolicy = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleLayout = multiStyleLayout;
    }

    @Override
    protected final AdAdapter createAd(LineItem lineItem) {
        AdAdapter ad = super.createAd(lineItem);
        // canInit is true only for the three custom kinds this adapter can display; any other ad
        // is rejected below.
        boolean canInit = false;

        if (ad instanceof CustomBanner) {
            canInit = true;
        } else if (ad instanceof CustomNative) {
            canInit = true;
        } else if (ad instanceof CustomFeedList) {
            canInit = true;
        }

        if (!canInit) {
            if (ad != null) LogUtil.e(logTag, "LineItem AdType Is Not Banner, Native Or FeedList, Check Your LineItem Config On Web");
            return null;
        }
        // A banner gets only network configs. A native ad also gets the layout fields, at most one
        // of them non-null. A feed list is limited to one item, because getAdView only ever draws
        // the first feed.
        if (ad instanceof CustomBanner) {
            ((CustomBanner) ad).setNetworkConfigs(networkConfigs);
        } else if (ad instanceof CustomNative) {
            ((CustomNative) ad).setNativeAdLayout(nativeAdLayout);
            ((CustomNative) ad).setNativeAdLayout(adLayoutPolicy);
            ((CustomNative) ad).setNativeAdLayout(multiStyleLayout);
            ((CustomNative) ad).setNetworkConfigs(networkConfigs);
        } else {
            ((CustomFeedList) ad).setCount(1);
            ((CustomFeedList) ad).setNativeAdLayout(nativeAdLayout);
            ((CustomFeedList) ad).setNativeAdLayout(adLayoutPolicy);
            ((CustomFeedList) ad).setNativeAdLayout(multiStyleLayout);
            ((CustomFeedList) ad).setNetworkConfigs(networkConfigs);
        }
        return ad;
    }

    /**
     * Passes the constructor's context and a null layout, so a native ad draws with the layout it
     * was configured with.
     */
    public final View requestAdUnit() {
        return getAdView(context, null);
    }

    public final View getAdView(NativeAdLayout adLayout) {
        return getAdView(context, adLayout);
    }

    /**
     * Chooses how to draw the ad by its type. A BannerAd ignores both arguments. An
     * AbstractNativeAd uses the overload that matches which of context and adLayout are non-null.
     * A FeedAd draws its first feed, with adLayout if one is given. Any other type, an empty or
     * null feed list, or a null first feed gives null.
     */
    public final View getAdView(Context context, NativeAdLayout adLayout) {
        AdAdapter ad = getAd();
        if (ad == null) return null;

        if (ad instanceof BannerAd) {
            return ((BannerAd) ad).innerGetAdView();
        }
        if (ad instanceof AbstractNativeAd) {
            if (context == null) {
                if (adLayout == null) {
                    return ((AbstractNativeAd) ad).innerGetAdView();
                } else {
                    return ((AbstractNativeAd) ad).innerGetAdView(adLayout);
                }
            } else {
                if (adLayout == null) {
                    return ((AbstractNativeAd) ad).innerGetAdView(context);
                } else {
                    return ((AbstractNativeAd) ad).innerGetAdView(context, adLayout);
                }
            }
        }
        if (ad instanceof FeedAd) {
            List<Feed> feedList = ((FeedAd) ad).innerGetFeedList();
            if (feedList != null && !feedList.isEmpty()) {
                Feed feed = feedList.get(0);
                if (feed != null) {
                    if (adLayout != null) {
                        return feed.getView(adLayout);
                    } else {
                        return feed.getView();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns whatever getAd yields, possibly null, typed as Object.
     */
    public final Object startLoading() {
        return getAd();
    }

    /**
     * Replaces the inherited retry: it calls loadAd straight away.
     */
    @Override
    public final void scheduleRetry() {
        LogUtil.d(logTag, "loadAdUnity");
        loadAd();
    }

    public final void setUnityWidth(int width) {
        LogUtil.d(logTag, "setUnityWidth: " + width + "px");
        this.unityWidth = width;
    }

    /**
     * A positive height fixes the popup height for non-banner ads and skips measuring; 0 or less
     * turns measuring back on.
     */
    public final void setUnityHeight(int height) {
        LogUtil.d(logTag, "setUnityHeight: " + height + "px");
        this.unityHeight = height;
    }

    /**
     * This assigns nativeAdLayout without clearing adLayoutPolicy or multiStyleLayout, unlike
     * setNativeAdLayout. A null argument is ignored, so the current layout stays.
     */
    public final void setUnityNativeAdLayout(UnityNativeAdLayout unityNativeAdLayout) {
        if (unityNativeAdLayout != null) {
            LogUtil.d(logTag, "setUnityNativeAdLayout: " + unityNativeAdLayout);
            this.nativeAdLayout = unityNativeAdLayout.toNativeAdLayout(context);
        }
    }

    /**
     * Everything runs inside one main-thread task, because it changes views and the window.
     */
    public final void showUnity(final int positionCode) {
        LogUtil.d(logTag, "showUnity, PositionCode: " + positionCode);
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                AdAdapter ad = getAd();
                if (ad != null) {
                    View adContainerView = null;
                    // Any Exception or Error while building the view is printed and swallowed; the
                    // container then keeps its earlier child.
                    try {
                        adContainerView = requestAdUnit();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    if (adContainerView != null) {
                        container.removeAllViews();
                        container.addView(adContainerView);
                        // After addView into a FrameLayout the child's params are
                        // FrameLayout.LayoutParams, so the cast holds. Centre gravity centres the
                        // ad inside the container.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)adContainerView.getLayoutParams();
                        params.gravity = Gravity.CENTER;
                        adContainerView.setLayoutParams(params);
                    }
                    int width = unityWidth;
                    int height = unityHeight;

                    // A banner uses its own width and height. Other ads use unityWidth together
                    // with unityHeight, or with a measured height when unityHeight is 0 or less.
                    if (ad instanceof BannerAd) {
                        width = ((BannerAd) ad).getWidth();
                        height = ((BannerAd) ad).getHeight();
                    } else if (unityHeight <= 0) {
                        View contentView = container.getChildAt(0);
                        if (contentView != null) {
                            ViewGroup.LayoutParams params = contentView.getLayoutParams();
                            if (params != null) {
                                int widthMeasureSpec;
                                int heightMeasureSpec;
                                // Only positive layout sizes are treated as exact. MATCH_PARENT
                                // and WRAP_CONTENT are negative constants, so they are measured as
                                // UNSPECIFIED. For example, params height 250 gives an EXACTLY 250
                                // spec and a measured height of 250.
                                if (params.width > 0) {
                                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
                                } else {
                                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                }
                                if (params.height > 0) {
                                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
                                } else {
                                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                }

                                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                            }

                            // When params are null, measure is skipped and this reads whatever the
                            // view measured earlier, which is 0 if it was never measured. With no
                            // child at all, the height is 0.
                            height = contentView.getMeasuredHeight();
                            LogUtil.d(logTag, "getUnityHeight: " + height);
                        } else {
                            height = 0;
                        }
                    }

                    // popView receives the code and the computed size together.
                    popView.setCodePositionAndSize(positionCode, width, height);
                } else {
                    // With no ad available, popView is only moved to the code position and shown
                    // again with the content it already has.
                    showUnityByCode(positionCode);
                    popView.show();
                }
            }
        });
    }

    public final void showUnityAt(final int x, final int y) {
        LogUtil.d(logTag, "showUnity, Position, X: " + x + ", Y: " + y);
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // Same steps as showUnity, except that x and y give a custom position instead of a
                // code.
                AdAdapter ad = getAd();
                if (ad != null) {
                    View adContainerView = null;
                    try {
                        adContainerView = requestAdUnit();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    if (adContainerView != null) {
                        container.removeAllViews();
                        container.addView(adContainerView);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)adContainerView.getLayoutParams();
                        params.gravity = Gravity.CENTER;
                        adContainerView.setLayoutParams(params);
                    }
                    int width = unityWidth;
                    int height = unityHeight;

                    if (ad instanceof BannerAd) {
                        width = ((BannerAd) ad).getWidth();
                        height = ((BannerAd) ad).getHeight();
                    } else if (unityHeight <= 0) {
                        View contentView = container.getChildAt(0);
                        if (contentView != null) {
                            ViewGroup.LayoutParams params = contentView.getLayoutParams();
                            if (params != null) {
                                int widthMeasureSpec;
                                int heightMeasureSpec;
                                if (params.width > 0) {
                                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
                                } else {
                                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                }
                                if (params.height > 0) {
                                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
                                } else {
                                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                }

                                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                            }

                            height = contentView.getMeasuredHeight();
                            LogUtil.d(logTag, "getUnityHeight: " + height);
                        } else {
                            height = 0;
                        }
                    }

                    // The custom position and the computed size are passed together.
                    popView.setRelativePositionAndSize(x, y, width, height);
                } else {
                    // With no ad available, popView is only moved to x, y and shown with its
                    // current content.
                    setPositionUnity(x, y);
                    popView.show();
                }
            }
        });
    }

    public final void showUnityRelative(final int positionCode, final int x, final int y) {
        LogUtil.d(logTag, "showUnityRelative, PositionCode: " + positionCode + ", X: " + x + ", Y: " + y);
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // Same steps as showUnity, except that the position is the code shifted by x and
                // y.
                AdAdapter ad = getAd();
                if (ad != null) {
                    View adContainerView = null;
                    try {
                        adContainerView = requestAdUnit();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    if (adContainerView != null) {
                        container.removeAllViews();
                        container.addView(adContainerView);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)adContainerView.getLayoutParams();
                        params.gravity = Gravity.CENTER;
                        adContainerView.setLayoutParams(params);
                    }
                    int width = unityWidth;
                    int height = unityHeight;

                    if (ad instanceof BannerAd) {
                        width = ((BannerAd) ad).getWidth();
                        height = ((BannerAd) ad).getHeight();
                    } else if (unityHeight <= 0) {
                        View contentView = container.getChildAt(0);
                        if (contentView != null) {
                            ViewGroup.LayoutParams params = contentView.getLayoutParams();
                            if (params != null) {
                                int widthMeasureSpec;
                                int heightMeasureSpec;
                                if (params.width > 0) {
                                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
                                } else {
                                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                }
                                if (params.height > 0) {
                                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
                                } else {
                                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                }

                                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                            }

                            height = contentView.getMeasuredHeight();
                            LogUtil.d(logTag, "getUnityHeight: " + height);
                        } else {
                            height = 0;
                        }
                    }

                    // The position and size are stored on popView first. The window is then shown
                    // with that size if it has never been shown, or only moved if it is already
                    // up.
                    popView.setRelativePosition(positionCode, x, y);
                    popView.width = width;
                    popView.height = height;

                    if (!popView.shown) {
                        popView.showWithSize(width, height);
                    } else {
                        popView.updateRelativePosition(positionCode, x, y);
                    }

                } else {
                    // With no ad available, popView is moved relative to the code and shown with
                    // its current content.
                    setPositionUnityByCode(positionCode, x, y);
                    popView.show();
                }
            }
        });
    }

    /**
     * This only moves popView to the code position; unlike showUnity it does not post to the main
     * thread, request an ad or call show.
     */
    public final void showUnityByCode(final int positionCode) {
        LogUtil.d(logTag, "showUnity, PositionCode: " + positionCode);
        popView.updateCodePosition(positionCode);
    }

    /**
     * Moves popView to a custom x, y position on the caller's thread, without touching the
     * container.
     */
    public final void setPositionUnity(final int x, final int y) {
        LogUtil.d(logTag, "setPositionUnity, Position, X: " + x + ", Y: " + y);
        popView.updateCustomPosition(x, y);
    }

    /**
     * Moves popView relative to a code, shifted by x and y, on the caller's thread.
     */
    public final void setPositionUnityByCode(final int positionCode, final int x, final int y) {
        LogUtil.d(logTag, "setPositionUnity, Position Code: " + positionCode + ", X: " + x + ", Y: " + y);
        popView.updateRelativePosition(positionCode, x, y);
    }

    @Override
    protected final void notifyAdShown(String adUnitId, Feed feed) {
        // The superclass notification runs first, and the window change follows only after it
        // returns normally.
        super.notifyAdShown(adUnitId, feed);
        UnityWindowView windowView = popView;
        // Focus is cleared from the window's view and its flags are replaced, so the floating ad
        // stops holding focus once it has been shown. Any Exception or Error is printed and
        // swallowed, so the notification itself still completes.
        try {
            if (windowView.view != null) {
                windowView.view.clearFocus();
            }
            if (windowView.windowManager != null && windowView.layoutParams != null) {
                // FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL
                windowView.layoutParams.flags = 40;
                // updateViewLayout applies the new flags to the window that is already attached;
                // both the window manager and the params must be non-null for this to run.
                windowView.windowManager.updateViewLayout(windowView.view, windowView.layoutParams);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
