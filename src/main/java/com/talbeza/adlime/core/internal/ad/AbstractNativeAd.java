/*
 * Base for native line items: it turns a NativeAdLayout into an ad view through the subclass's
 * getAdView(NativeAdLayout) and routes network callbacks through notify methods that track each
 * event once per load. The no-argument innerGetAdView resolves a layout from the multi-style
 * layout by feed type, then the single layout, then the layout policy. It copies that layout and
 * caches the resulting view until the next load. Building a view starts view tracking, whose
 * expiry records the call-show event. Being shown or clicked consumes the item, and a null view
 * from the subclass consumes it and reports an internal error.
 */
package com.talbeza.adlime.core.internal.ad;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.InteractiveArea;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativeinteraction.InteractionArea;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.visibility.DefaultTrackedItem;
import com.talbeza.adlime.core.internal.visibility.ViewTrackingManager;

public abstract class AbstractNativeAd extends LineItemAdLoader {

    /**
     * Three layout sources, each set by one setNativeAdLayout overload; innerGetAdView(Context)
     * picks among them by priority.
     */
    protected NativeAdLayout mNativeAdLayout;
    protected INativeAdLayoutPolicy mNativeAdLayoutPolicy;
    private MultiStyleNativeAdLayout mMultiStyleNativeAdLayout;

    private Toast mToast;
    private TimeoutHandler mUIHandler;

    /**
     * Set once view tracking is attached for this load, so later builds do not add another
     * tracker.
     */
    private boolean mHasTrackCallShow;
    private boolean mHasTrackShown;
    private boolean mHasTrackClick;
    private boolean mHasTrackClose;

    /**
     * The view built by the layout-lookup path. It is returned unchanged on later calls until
     * notifyAdLoaded clears it.
     */
    private View mAdView;

    protected AbstractNativeAd(Context ctx, ILineItem lineItem) {
        super(ctx, lineItem);

        this.mUIHandler = new TimeoutHandler(this);
    }

    public void setNativeAdLayout(NativeAdLayout nal) {
        this.mNativeAdLayout = nal;
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy policy) {
        this.mNativeAdLayoutPolicy = policy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        mMultiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    @Deprecated
    protected InteractionArea getInteractionArea() {
        return InteractionArea.ALL;
    }

    protected FeedType getFeedType() {
        return FeedType.LARGE_IMAGE;
    }

    protected abstract View getAdView(NativeAdLayout nal);

    //
    //  for Internal
    //--------------------------------------------

    public View innerGetAdView() {
        return this.innerGetAdView(mContext);
    }

    public View innerGetAdView(Context ctx) {
        // A cached view is returned even when ctx differs from the context it was built with.
        if (mAdView != null) {
            LogUtil.d(TAG, "Has Call getAdView(), Return Last Getted View");
            return mAdView;
        }

        FeedType ft = getFeedType();
        LogUtil.d(TAG, "FeedType: " + ft.name());

        NativeAdLayout nal = null;
        // The multi-style layout wins if it returns a layout for this feed type and line item.
        // Otherwise the plain layout is used, and the policy is asked only if that is also null.
        if (mMultiStyleNativeAdLayout != null) {
            nal = mMultiStyleNativeAdLayout.getLayout(ft, mLineItem);
        }

        if (nal == null) {
            nal = mNativeAdLayout;
        }

        if (nal == null && mNativeAdLayoutPolicy != null) {
            nal = mNativeAdLayoutPolicy.getNativeAdLayout(mLineItem);
        }

        // With no layout source set, null is returned without consuming the item or reporting an
        // error.
        if (nal == null) {
            LogUtil.d(TAG, "getAdView() Return Null, Please setNativeAdLayout() Or use getAdView(NativeAdLayout)");
            return null;
        }
        NativeAdLayout newNal = nal.copy();
        // Only this path caches its view; it is built from a copy of the chosen layout, not the
        // configured object.
        mAdView = innerGetAdViewImpl(ctx, newNal);
        return  mAdView;
    }

    public View innerGetAdView(@NonNull NativeAdLayout nativeAdLayout) {
        return this.innerGetAdView(mContext, nativeAdLayout);
    }

    /**
     * Unlike the lookup path, this uses the given layout directly, without copying or caching, so
     * each call builds a new view.
     */
    public View innerGetAdView(Context ctx, @NonNull NativeAdLayout nativeAdLayout) {
        View ret = this.innerGetAdViewImpl(ctx, nativeAdLayout);
        return ret;
    }

    private View innerGetAdViewImpl(Context ctx, @NonNull NativeAdLayout nativeAdLayout) {
        // A null ctx falls back to the loader's own context.
        nativeAdLayout.inflate(ctx == null ? mContext : ctx);

        // A layout without an interactive area defaults to the whole view.
        if (nativeAdLayout.getInteractiveArea() == null) {
            nativeAdLayout.setInteractiveArea(InteractiveArea.All());
        }

        View ret = null;
        try {
            ret = getAdView(nativeAdLayout);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // If the subclass throws or returns null, this ad ends: it is consumed and the status gets
        // an internal error naming getAdView.
        if (ret == null) {
            LogUtil.d(TAG, "getAdView() Return Null, May Encounter Some Exception Or Error");
            setConsumed();
            getStatus().onAdError(AdError.INTERNAL_ERROR().appendError("Network getAdView() Return Null"));
        }

        // Only the first non-null view per load gets a tracker. The call-show event is recorded
        // when the tracked item's onExpired fires, not when the view is built.
        if (!mHasTrackCallShow && ret != null) {
            mHasTrackCallShow = true;
            ViewTrackingManager viewTrackingManager = new ViewTrackingManager(mContext);
            viewTrackingManager.track(ret, new DefaultTrackedItem() {
                @Override
                public void onExpired() {
                    AdLimeTracker.getInstance().trackAdCallShow(mLineItem, getLineItemRequestId(), innerGetNativeData());
                }
            });
        }

        return ret;
    }

    /**
     * If a subclass's getNativeData throws, an empty NativeData is used, so click and call-show
     * tracking still get a value.
     */
    private NativeData innerGetNativeData() {
        NativeData ret;
        try {
            ret = getNativeData();
        } catch (Exception | Error e) {
            e.printStackTrace();
            ret = new NativeData();
        }
        return ret;
    }

    protected NativeData getNativeData() {
        return new NativeData();
    }

    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();

        // A new load resets the once-only flags and drops the cached view, so the next
        // innerGetAdView builds from the new ad.
        mHasTrackCallShow = false;
        mHasTrackShown = false;
        mHasTrackClick = false;
        mHasTrackClose = false;
        mAdView = null;

        LogUtil.d(TAG, "ad loaded");
        getStatus().markReady();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.medId);
        }
    }

    @Override
    protected synchronized void notifyAdShown() {
        super.notifyAdShown();

        if (!mHasTrackShown) {
            mHasTrackShown = true;

            LogUtil.d(TAG, "ad shown");
            // A native ad is consumed on its first shown callback, unlike the interstitial base,
            // which consumes on close.
            setConsumed();
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdClicked(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad shown again");
        }
    }

    @Override
    protected void notifyAdClicked() {
        super.notifyAdClicked();

        if (!mHasTrackClick) {
            mHasTrackClick = true;

            LogUtil.d(TAG, "ad clicked");
            // Clicking also consumes the ad, so it is consumed even if no shown callback came
            // first.
            setConsumed();
            AdLimeTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetNativeData());
        } else {
            LogUtil.d(TAG, "ad clicked again");
        }

        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClosed(mLineItem.medId);
        }
    }

    @Override
    protected void notifyAdClosed() {
        super.notifyAdClosed();

        // Closing does not consume a native ad; only the first close per load is passed to the
        // inner listener.
        if (!mHasTrackClose) {
            mHasTrackClose = true;

            LogUtil.d(TAG, "ad closed");
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdExpanded(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad closed again");
        }
    }

    @Override
    protected void notifyAdLoadFailed(AdError error) {
        super.notifyAdLoadFailed(error);
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailed(mLineItem.medId, error);
        }
    }

    protected void showToast(String msg) {
        // With no context this does nothing. An existing toast is cancelled and given the new text
        // rather than a second toast being created.
        if (mContext == null) {
            return;
        }

        if (mToast != null) {
            mToast.cancel();
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        }

        // The show runs 20 ms later on the handler, after the cancel above. A cancelToast in that
        // window nulls mToast, so the show is skipped.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && mToast != null) {
                    mToast.show();
                }
            }
        }, 20);
    }

    protected void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            // Nulling the field makes the next showToast create a new toast.
            mToast = null;
        }
    }

}
