/*
 * Shows an in-house HTML creative as a banner. The constructor reads the HTML from the line item's
 * server extras and applies macro replacement once. On first use, loadAd builds a FrameLayout
 * holding a CreativeWebView and loads that HTML into it. Load results and clicks from the web view
 * go to the mediation listener; when the impression check passes, the impression tracking URL is
 * dispatched before shown is reported. destroy empties the container and drops the web view, so a
 * later loadAd builds a fresh one.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.core.internal.creative.UrlDispatcher;
import com.talbeza.adlime.core.internal.creative.webview.CreativeWebView;
import com.talbeza.adlime.core.internal.creative.webview.UrlHandler;
import com.talbeza.adlime.mediation.helper.CreativeHelper;

/**
 * 内部ネットワークBannerの実装
 */
public class CreativeBanner extends CustomBanner {
    private Context         mContext;
    private ILineItem       mLineItem;
    private FrameLayout     mContainer;
    private CreativeWebView mWebView;

    /**
     * Holds the macro-replaced HTML; both isReady and loadAd depend on it being non-empty.
     */
    private String mHtml;

    public CreativeBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;
        mHtml = CreativeHelper.getBannerHtml(lineItem.getServerExtras());
        LogUtil.d(TAG, "html: " + mHtml);
        mHtml = CreativeHelper.replaceMacro(context, mHtml);
        LogUtil.d(TAG, "replace macro: " + mHtml);
    }

    /**
     * The tracking URL gets the same macro replacement as the HTML, and an empty result dispatches
     * nothing.
     */
    private void trackImp(ILineItem lineItem) {
        String impTrack = CreativeHelper.getBannerImpTrack(lineItem.getServerExtras());
        LogUtil.d(TAG, "impTrack: " + impTrack);
        impTrack = CreativeHelper.replaceMacro(mContext, impTrack);
        LogUtil.d(TAG, "replace Macros: " + impTrack);
        if (!TextUtils.isEmpty(impTrack)) {
            UrlDispatcher.dispatch(impTrack);
        }
    }

    @Override
    public void loadAd() {
        // Empty HTML fails the load with INTERNAL_ERROR and creates no views.
        if (!TextUtils.isEmpty(mHtml)) {
            if (mContainer == null) {
                // 最初にloadAdした時のみ初期化
                mContainer = new FrameLayout(mContext);
            }
            if (mWebView == null) {
                // 最初にloadAdした時のみ初期化
                mWebView = new CreativeWebView(mContext);
                mWebView.setAdLoadListener(new UrlHandler.LoadListener() {
                    @Override
                    public void onFinishLoad() {
                        // Loaded is reported first, then the impression check on the container is
                        // posted to the main looper.
                        getAdListener().onAdLoaded();
                        // Render where the main thread is bound to.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                new InteractionChecker(mContext)
                                        .checkImpression(mContainer, new SimpleImpressionListener() {
                                            @Override
                                            public void onImpression() {
                                                // On each reported impression, the tracking URL is
                                                // dispatched before onAdShown.
                                                trackImp(mLineItem);
                                                getAdListener().onAdShown();
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onFailLoad(int errorCode, String description) {
                        getAdListener().onAdFailedToLoad(CreativeHelper.getAdError(errorCode, description));
                    }
                });

                mWebView.setAdClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAdListener().onAdClicked();
                    }
                });

                // The size comes from the inherited getWidth and getHeight, and the web view is
                // centered in the container at that size.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                                                            getWidth(), getHeight());
                param.gravity = Gravity.CENTER;
                mContainer.addView(mWebView, param);
            }
            // Runs on every loadAd, reloading the same HTML into the existing web view.
            mWebView.loadHtml(mHtml);
        } else {
            AdError error = AdError.INTERNAL_ERROR().appendError("Html Is Empty");
            getAdListener().onAdFailedToLoad(error);
        }
    }

    @Override
    public boolean isReady() {
        // Ready means only that HTML exists; it does not wait for the web view to finish loading.
        return !TextUtils.isEmpty(mHtml);
    }

    @Override
    public View getAdView() {
        return mContainer;
    }

    @Override
    public void destroy() {
        // Detaches the webview from the container and destroys it.
        if (mContainer != null) {
            // The container itself is kept, so getAdView still returns it after destroy.
            mContainer.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
