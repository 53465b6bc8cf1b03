/*
 * Renders a native ad from JSON carried in the line item's server extras instead of a network SDK.
 * The constructor parses that JSON into the nested NativeData. loadAd then only reports loaded or
 * failed, depending on whether parsing produced data. getAdView fills the layout from that data
 * and uses an InteractionChecker to dispatch the impression tracking URL when the ad is seen and
 * to handle the click tracking URL on click. Both URLs go through macro replacement first.
 * NativeData is a read-only holder built only by fromJson.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.core.internal.creative.UrlDispatcher;
import com.talbeza.adlime.core.internal.creative.webview.UrlAction;
import com.talbeza.adlime.core.internal.creative.webview.UrlHandler;
import com.talbeza.adlime.mediation.helper.CreativeHelper;

import org.json.JSONObject;

public class CreativeNative extends CustomNative {
    /**
     * Null when the server extras carry no native JSON. Both isReady and loadAd key off this
     * field.
     */
    private NativeData mData;
    private Context mContext;

    public CreativeNative(Context context, ILineItem adContainer) {
        super(context, adContainer);
        mContext = context;
        JSONObject nativeJson = CreativeHelper.getNativeJson(adContainer.getServerExtras());
        if (nativeJson != null) {
            mData = NativeData.fromJson(nativeJson);
        }
    }

    @Override
    public void loadAd() {
        // Loading is synchronous because the data was already resolved in the constructor, so the
        // listener fires inside this call.
        if (mData != null) {
            getAdListener().onAdLoaded();
            return;
        }
        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Material Native Json Is Null"));
    }

    @Override
    public boolean isReady() {
        return mData != null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        // Reads mData without a null check, so this must only run after loadAd reported success.
        nativeAdLayout.setTitle(mData.getTitle());
        nativeAdLayout.setBody(mData.getDesc());
        nativeAdLayout.setCallToAction(mData.getCallToAction());
        nativeAdLayout.setIcon(mData.getIconUrl());
        nativeAdLayout.setMedia(mData.getImageUrl());
        nativeAdLayout.setRating(mData.getRating());
        nativeAdLayout.setAdvertiser(mData.getAdvertiser());
        //register viewObjects for interaction
        InteractionChecker checker = new InteractionChecker(nativeAdLayout.getRootLayout().getContext());
        // On impression, onAdShown fires first, then the impression URL has its macros replaced
        // and is dispatched.
        checker.checkImpression(nativeAdLayout.getRootLayout(), new SimpleImpressionListener() {
            @Override
            public void onImpression() {
                getAdListener().onAdShown();
                String impTrackUrl = mData.getImpTrackUrl();
                LogUtil.d(TAG, "impTrackUrl: " + impTrackUrl);
                impTrackUrl = CreativeHelper.replaceMacro(mContext, impTrackUrl);
                LogUtil.d(TAG, "replace Macros: " + impTrackUrl);
                UrlDispatcher.dispatch(impTrackUrl);
            }
        });
        // set interaction listener
        checker.checkClick(nativeAdLayout.getRootLayout(), nativeAdLayout.getInteractiveViewList(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String clickTrackUrl = mData.getClickTrackUrl();
                LogUtil.d(TAG, "clickTrackUrl: " + clickTrackUrl);
                clickTrackUrl = CreativeHelper.replaceMacro(mContext, clickTrackUrl);
                LogUtil.d(TAG, "replace Macros: " + clickTrackUrl);
                // handle url
                UrlHandler.Builder linkHandlerBuilder = new UrlHandler.Builder()
                        .setActions(UrlHandler.defaultActions);
                linkHandlerBuilder.listener = new UrlHandler.UrlHandlingListener() {
                    @Override
                    public void urlHandlingSucceeded(@NonNull String url, @NonNull UrlAction whichAction) {
                        LogUtil.d(TAG, "handle click success");
                    }

                    @Override
                    public void urlHandlingFailed(@NonNull String url, @NonNull UrlAction lastAction) {

                    }
                };
                linkHandlerBuilder.build().handleUrl(mContext, clickTrackUrl);

                // The click is reported right after handleUrl is called, whatever the handling
                // result.
                getAdListener().onAdClicked();
            }
        });
        return nativeAdLayout.getRootLayout();
    }


    /**
     * Holds the creative's fields, read once from JSON. Each KEY constant names the JSON property
     * behind one getter.
     */
    static class NativeData {
        private static final String KEY_TITLE = "title";
        private static final String KEY_DESC = "desc";
        private static final String KEY_CTA = "cta";
        private static final String KEY_IMAGE = "image";
        private static final String KEY_ICON = "icon";
        private static final String KEY_RATING = "rating";
        private static final String KEY_ADVERTISER = "advertiser";
        private static final String KEY_IMP_TRACK = "imp_track";
        private static final String KEY_CLICK_TRACK = "click_track";

        private String mTitile;
        private String mDesc;
        private String mCallToAction;
        private String mImageUrl;
        private String mIconUrl;
        private String mRating;
        private String mAdvertiser;
        private String mImpTrackUrl;
        private String mClickTrackUrl;

        /**
         * Private, so instances come only from fromJson.
         */
        private NativeData() {
        }

        /**
         * optString returns an empty string for absent keys, so every string getter returns
         * non-null text. For example, JSON without "advertiser" gives "".
         */
        public static NativeData fromJson(JSONObject object) {
            NativeData data = new NativeData();
            data.mTitile = object.optString(KEY_TITLE);
            data.mDesc = object.optString(KEY_DESC);
            data.mCallToAction = object.optString(KEY_CTA);
            data.mImageUrl = object.optString(KEY_IMAGE);
            data.mIconUrl = object.optString(KEY_ICON);
            data.mRating = object.optString(KEY_RATING);
            data.mAdvertiser = object.optString(KEY_ADVERTISER);
            data.mImpTrackUrl = object.optString(KEY_IMP_TRACK);
            data.mClickTrackUrl = object.optString(KEY_CLICK_TRACK);
            return data;
        }

        String getTitle() {
            return mTitile;
        }

        String getDesc() {
            return mDesc;
        }

        String getCallToAction() {
            return mCallToAction;
        }

        String getImageUrl() {
            return mImageUrl;
        }

        String getIconUrl() {
            return mIconUrl;
        }

        double getRating() {
            double rating = 0d;
            // A missing or empty rating gives 0. " 4.5 " gives 4.5, and non-numeric text gives 0.
            if (!TextUtils.isEmpty(mRating)) {
                try {
                    rating = Double.valueOf(mRating.trim());
                } catch (NumberFormatException e) {
                    rating = 0d;
                }
            }
            return rating;
        }

        String getAdvertiser() {
            return mAdvertiser;
        }

        String getImpTrackUrl() {
            return mImpTrackUrl;
        }

        String getClickTrackUrl() {
            return mClickTrackUrl;
        }
    }


}
