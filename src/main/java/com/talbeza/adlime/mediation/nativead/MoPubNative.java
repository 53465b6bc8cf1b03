/*
 * Wraps MoPub's native loader as a CustomNative. The constructor initialises MoPub through
 * MoPubHelper and builds a loader whose network listener keeps the loaded NativeAd and passes load
 * results to the ad listener. It also registers a video renderer and a static renderer on that
 * loader. loadAd refreshes consent, then either requests at once or waits for SDK initialisation.
 * After a successful load, getFeedType, getNativeData and getAdView all read the stored NativeAd
 * through MoPubHelper, and destroy releases both the loader and that ad.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.mediation.helper.MoPubHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

public class MoPubNative extends CustomNative {

    /**
     * Assigned only in onNativeLoad and cleared in destroy, so the getters below need a successful
     * load first.
     */
    private NativeAd mNativeAd;
    private com.mopub.nativeads.MoPubNative mMoPubNative;

    public MoPubNative(Context context, ILineItem lineItem) {
        super(context, lineItem);

        // Initialisation runs before the loader is created and uses the same server extras that
        // supply the ad unit id.
        MoPubHelper.init(context, lineItem.getServerExtras());

        mMoPubNative = new com.mopub.nativeads.MoPubNative(context, MoPubHelper.getAdUnitId(lineItem.getServerExtras()), new com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // Stored before onAdLoaded fires, so a listener that builds the view inside that
                // callback already sees this ad.
                mNativeAd = nativeAd;

                getAdListener().onAdLoaded();
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // MoPubHelper turns the MoPub error code into the framework's AdError.
                getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
            }
        });

        registerAdRenderer();
    }

    /**
     * Called once from the constructor, so both renderers are on the loader before any
     * makeRequest; each binder is built from layout id 0 with no view ids set.
     */
    private void registerAdRenderer() {
        MediaViewBinder binder = new MediaViewBinder.Builder(0)
                .build();
        MoPubVideoNativeAdRenderer renderer = new MoPubVideoNativeAdRenderer(binder);
        ViewBinder binder1 = new ViewBinder.Builder(0).build();
        MoPubStaticNativeAdRenderer renderer1 = new MoPubStaticNativeAdRenderer(binder1);
        mMoPubNative.registerAdRenderer(renderer);
        mMoPubNative.registerAdRenderer(renderer1);
    }


    @Override
    public void loadAd() {
        // Consent is refreshed on every call before either branch, so a deferred request also runs
        // after the update.
        MoPubHelper.updateConsent();

        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            // If MoPub is not ready yet, the request waits for the init listener and loadAd
            // returns with no callback until initialisation finishes.
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // A single request asks for title, body, call to action, main image, icon and star rating.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING
        );

        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        mMoPubNative.makeRequest(requestParameters);
    }

    @Override
    public FeedType getFeedType() {
        // Feed type comes from the loaded ad, so it varies with what MoPub returned.
        return MoPubHelper.getFeedType(mNativeAd);
    }

    @Override
    public NativeData getNativeData() {
        NativeData nativeData = new NativeData();
        // MoPubHelper copies the ad's content into a new NativeData on every call.
        MoPubHelper.fillAdContentInfo(nativeData, mNativeAd);
        return nativeData;
    }


    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        // A new event listener is set on every call; impressions and clicks reach the ad listener
        // only after this runs.
        mNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                getAdListener().onAdShown();
            }

            @Override
            public void onClick(View view) {
                getAdListener().onAdClicked();
            }
        });

        // MoPubHelper fills the given layout from the stored ad and returns the view to show.
        return MoPubHelper.fillNativeAdLayout(mNativeAd, nativeAdLayout);
    }

    @Override
    public void destroy() {
        // Releases the loader and the latest loaded NativeAd.
        mMoPubNative.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
