/*
 * Wraps a single MoPub native ad as a one-item feed list for the mediation layer. The constructor
 * initialises MoPub with the line item's server extras, creates MoPubNative for the ad unit and
 * registers video and static renderers. loadAd updates consent and, once the SDK reports it is
 * initialised, requests a fixed set of assets. The network listener stores the loaded ad in
 * mNativeAd and notifies getFeedAdListener(). getFeedList wraps that ad in a Feed that is also
 * kept in mFeedList, and getView routes impression and click events back to that Feed.
 */
package com.talbeza.adlime.mediation.feedlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedData;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.mediation.helper.MoPubHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class MoPubFeedList extends CustomFeedList<NativeAd> {

    private MoPubNative mMoPubNative;

    /**
     * Holds only the most recently loaded ad; each onNativeLoad replaces it.
     */
    private NativeAd mNativeAd;
    /**
     * Every Feed returned by getFeedList, searched by the event listener set in getView.
     */
    private List<Feed<NativeAd>> mFeedList = new ArrayList<>();

    public MoPubFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);

        MoPubHelper.init(context, lineItem.getServerExtras());
        mMoPubNative = new MoPubNative(context, MoPubHelper.getAdUnitId(lineItem.getServerExtras()),
                new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        mNativeAd = ad;
                        getFeedAdListener().onAdLoaded();
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        getFeedAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
                    }
                });
        // Renderers are registered right after MoPubNative is built, so they are in place before
        // loadAd can make any request.
        registerAdRenderer();
    }

    private void registerAdRenderer() {
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(0).build();
        MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(mediaViewBinder);
        ViewBinder viewBinder = new ViewBinder.Builder(0).build();
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // Both renderers go on the same MoPubNative, so one request can be rendered by either the
        // video or the static renderer.
        mMoPubNative.registerAdRenderer(moPubVideoNativeAdRenderer);
        mMoPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
    }

    @Override
    public void loadAd() {
        // Consent is refreshed on every call and before the request, whether or not the SDK is
        // ready yet.
        MoPubHelper.updateConsent();
        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // The asset set is built anew for each request and passed through RequestParameters to
        // makeRequest.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);
        RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();
        mMoPubNative.makeRequest(requestParameters);
    }

    @Override
    public List<Feed<NativeAd>> getFeedList() {
        List<Feed<NativeAd>> list = new ArrayList<>();
        // Always returns exactly one Feed wrapping the current mNativeAd; each call also adds that
        // new Feed to mFeedList.
        list.add(new Feed<>(MoPubFeedList.this, mNativeAd));
        mFeedList.addAll(list);
        return list;
    }

    @Override
    protected FeedData getFeedData(NativeAd nativeAd) {
        FeedData feedData = new FeedData();
        // The helper copies content fields from the MoPub ad into a new FeedData on each call.
        MoPubHelper.fillAdContentInfo(feedData, nativeAd);
        return feedData;
    }

    @Override
    public FeedType getFeedType(@NonNull NativeAd ad) {
        return MoPubHelper.getFeedType(ad);
    }

    @Override
    public View getView(@NonNull final NativeAd nativeAd, FeedType type, NativeAdLayout layout) {
        // The listener captures nativeAd, so each event resolves the Feed for the ad that was
        // rendered, not whatever mNativeAd holds later.
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                getFeedAdListener().onAdShown(Feed.findFeed(nativeAd, mFeedList));
            }

            @Override
            public void onClick(View view) {
                getFeedAdListener().onAdClicked(Feed.findFeed(nativeAd, mFeedList));
            }
        });
        return MoPubHelper.fillNativeAdLayout(nativeAd, layout);
    }

    @Override
    public void destroy() {
        // Releases MoPubNative and the latest loaded NativeAd.
        mMoPubNative.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            // Cleared so that a second destroy call skips the ad.
            mNativeAd = null;
        }
    }
}
