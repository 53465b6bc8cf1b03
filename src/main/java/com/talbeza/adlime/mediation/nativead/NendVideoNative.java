/*
 * Loads a nend native video ad through NendAdNativeVideoLoader and treats a response without video
 * as a failure. A valid ad is stored and its impression and click events are wired to the
 * AdListener. getAdView fills the layout's text, puts a NendAdNativeMediaView in the media slot,
 * and sets the icon from a cached bitmap or an async download. It then sets the rating and
 * registers the interactive views. destroy unregisters and deactivates the ad if one was loaded,
 * then releases the loader.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeMediaView;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideoListener;
import net.nend.android.NendAdNativeVideoLoader;

public class NendVideoNative extends BaseNative {

    private Context mContext;
    private NendAdNativeVideoLoader mVideoLoader;
    private NendAdNativeVideo mNativeVideo;

    public NendVideoNative(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);

        NendHelper.init();

        mContext = context;
        mVideoLoader = new NendAdNativeVideoLoader(context, NendHelper.getSpotId(lineItem.getServerExtras()), NendHelper.getApiKey(lineItem.getServerExtras()));
    }

    @Override
    public void loadAd() {
        mVideoLoader.loadAd(new NendAdNativeVideoLoader.Callback() {
            @Override
            public void onSuccess(NendAdNativeVideo nendAdNativeVideo) {
                // An ad without video is reported as a failure and mNativeVideo stays unset.
                if (nendAdNativeVideo.hasVideo()) {
                    mNativeVideo = nendAdNativeVideo;
                    mNativeVideo.setListener(new NendAdNativeVideoListener() {
                        @Override
                        public void onImpression(@NonNull NendAdNativeVideo nendAdNativeVideo) {
                            getAdListener().onAdShown();
                        }

                        @Override
                        public void onClickAd(@NonNull NendAdNativeVideo nendAdNativeVideo) {
                            getAdListener().onAdClicked();
                        }

                        @Override
                        public void onClickInformation(@NonNull NendAdNativeVideo nendAdNativeVideo) {
                            LogUtil.d(TAG, "onClickInformation");
                        }
                    });

                    getAdListener().onAdLoaded();
                } else {
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("NendAdNativeVideo Don't Has Video"));
                }
            }

            @Override
            public void onFailure(int resultCode) {
                // NendHelper maps the numeric result code to an AdError.
                getAdListener().onAdFailedToLoad(NendHelper.getAdError(resultCode));
            }
        });
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.VIDEO;
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        ViewGroup viewGroup = nativeAdLayout.getRootLayout();

        // Children of the root can never take focus; the root itself still can.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        nativeAdLayout.setTitle(mNativeVideo.getTitleText());
        nativeAdLayout.setBody(mNativeVideo.getDescriptionText());
        nativeAdLayout.setAdvertiser(mNativeVideo.getAdvertiserName());
        nativeAdLayout.setCallToAction(mNativeVideo.getCallToActionText());

        // The media view is built with the root's context and bound to the loaded video before it
        // goes into the layout.
        NendAdNativeMediaView nendAdNativeMediaView = new NendAdNativeMediaView(viewGroup.getContext());
        nendAdNativeMediaView.setMedia(mNativeVideo);

        nativeAdLayout.setMediaView(nendAdNativeMediaView);

        // A cached logo is used directly. Otherwise it is downloaded asynchronously, so the view
        // may be returned before the icon is set, and a failed download only prints its stack
        // trace.
        Bitmap bitmap = mNativeVideo.getLogoImageBitmap();
        if (bitmap != null) {
            nativeAdLayout.setIcon(bitmap);
        } else {
            mNativeVideo.downloadLogoImageBitmap(new NendAdNative.Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    nativeAdLayout.setIcon(bitmap);

                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }

        nativeAdLayout.setRating(mNativeVideo.getUserRating());

        // Views the layout marks as interactive are registered with nend so that taps on them
        // count as ad clicks.
        mNativeVideo.registerInteractionViews((ArrayList<View>) nativeAdLayout.getInteractiveViewList());

        return viewGroup;
    }

    @Override
    public void destroy() {
        // Only a loaded ad is unregistered and deactivated; the loader is released in every case.
        if (mNativeVideo != null) {
            mNativeVideo.unregisterInteractionViews();
            mNativeVideo.deactivate();
        }
        mVideoLoader.releaseLoader();

    }

    @Override
    public NativeData getNativeData() {
        NativeData nativeData = new NativeData();
        nativeData.setTitle(mNativeVideo.getTitleText());
        nativeData.setBody(mNativeVideo.getDescriptionText());
        nativeData.setAdvertiser(mNativeVideo.getAdvertiserName());
        nativeData.setCallToAction(mNativeVideo.getCallToActionText());
        nativeData.setIconUrl(mNativeVideo.getLogoImageUrl());
        // The rating is stored as text via String.valueOf; no main image URL is set, only the icon
        // URL.
        nativeData.setRating(String.valueOf(mNativeVideo.getUserRating()));

        nativeData.setContentType(AdContentInfo.ContentType.VIDEO);
        nativeData.setRenderType(AdContentInfo.RenderType.CUSTOM);

        return nativeData;
    }
}
