/*
 * Loads one nend native ad through NendAdNativeClient with auto reload turned off. On success it
 * stores the ad, wires its impression and click events to the AdListener, and reports the load.
 * getAdView fills the layout's text and image URLs and activates the ad on the root view.
 * getNativeData copies the same fields, plus the click URL, for tracking. Both getAdView and
 * getNativeData read mAdNative, so they need a successful load first.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.mediation.helper.NendHelper;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeListener;

public class NendNormalNative extends BaseNative {

    private Context mContext;
    private NendAdNativeClient mNativeClient;
    private NendAdNative mAdNative;

    public NendNormalNative(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);

        // The SDK is initialised before the client is created.
        NendHelper.init();

        mContext = context;
        mNativeClient = new NendAdNativeClient(context, NendHelper.getSpotId(lineItem.getServerExtras()), NendHelper.getApiKey(lineItem.getServerExtras()));
        // With auto reload off, a new ad is fetched only when loadAd runs.
        mNativeClient.disableAutoReload();
    }

    @Override
    public void loadAd() {
        mNativeClient.loadAd(new NendAdNativeClient.Callback() {
            @Override
            public void onSuccess(NendAdNative nendAdNative) {
                // Stored and given its listener before onAdLoaded, so the view can be built inside
                // that callback.
                mAdNative = nendAdNative;
                mAdNative.setNendAdNativeListener(new NendAdNativeListener() {
                    @Override
                    public void onImpression(@NonNull NendAdNative nendAdNative) {
                        getAdListener().onAdShown();
                    }

                    @Override
                    public void onClickAd(@NonNull NendAdNative nendAdNative) {
                        getAdListener().onAdClicked();
                    }

                    @Override
                    public void onClickInformation(@NonNull NendAdNative nendAdNative) {
                        // Taps on the information mark are only logged and are not passed to the
                        // ad listener.
                        LogUtil.d(TAG, "onClickInformation");
                    }
                });
                getAdListener().onAdLoaded();
            }

            @Override
            public void onFailure(NendAdNativeClient.NendError nendError) {
                // nend's error code and message are appended to an INTERNAL_ERROR.
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(nendError.getCode(), nendError.getMessage()));
            }
        });
    }

    @Override
    public FeedType getFeedType() {
        // Always LARGE_IMAGE, whatever the loaded ad contains.
        return FeedType.LARGE_IMAGE;
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        nativeAdLayout.setTitle(mAdNative.getTitleText());
        nativeAdLayout.setBody(mAdNative.getContentText());
        // The advertiser label is nend's fixed AD text, not a field of the ad.
        nativeAdLayout.setAdvertiser(NendAdNative.AdvertisingExplicitly.AD.getText());
        nativeAdLayout.setCallToAction(mAdNative.getActionText());

        // Media and icon are passed as URLs, and the layout is responsible for loading them.
        nativeAdLayout.setMedia(mAdNative.getAdImageUrl());
        nativeAdLayout.setIcon(mAdNative.getLogoImageUrl());

        // Gives nend the root layout and the advertiser view, which nend uses for this ad's
        // tracking and click handling.
        mAdNative.activate(nativeAdLayout.getRootLayout(), nativeAdLayout.getAdvertiser());

        LogUtil.d(TAG, "pro: " + mAdNative.getPromotionName() + ", url: " + mAdNative.getPromotionUrl());

        return nativeAdLayout.getRootLayout();
    }

    @Override
    public void destroy() {

    }

    @Override
    public NativeData getNativeData() {
        // Holds the same fields getAdView shows, plus the click URL, marked as a custom-rendered
        // large image.
        NativeData nativeData = new NativeData();
        nativeData.setTitle(mAdNative.getTitleText());
        nativeData.setBody(mAdNative.getContentText());
        nativeData.setAdvertiser(NendAdNative.AdvertisingExplicitly.AD.getText());
        nativeData.setCallToAction(mAdNative.getActionText());
        nativeData.setImageUrl(mAdNative.getAdImageUrl());
        nativeData.setIconUrl(mAdNative.getLogoImageUrl());
        nativeData.setClickUrl(mAdNative.getClickUrl());

        nativeData.setRenderType(AdContentInfo.RenderType.CUSTOM);
        nativeData.setContentType(AdContentInfo.ContentType.LARGE_IMAGE);

        return nativeData;
    }
}
