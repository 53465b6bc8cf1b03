/*
 * Serves AppLovin banners through the mediation layer. loadAd checks for the SDK key meta-data and
 * applies consent, then waits for SDK initialization before building the AppLovinAdView on first
 * use and asking for the next ad. The view sits centered in a FrameLayout sized from the mapped
 * AppLovin size, and getAdView hands out that container. Load, hide and click callbacks go to the
 * mediation listener, while shown is reported only after rendering passes the impression check.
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
import com.talbeza.adlime.core.api.model.BannerAdSize;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.mediation.helper.AppLovinHelper;
import com.talbeza.adlime.mediation.networkconfig.AppLovinBannerConfig;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinBanner extends CustomBanner {

    private AppLovinAdView mAdView;
    /**
     * Stays null until initAdView has run, so getAdView returns null before then.
     */
    private FrameLayout mContainer;

    private ILineItem mLineItem;
    private Context mContext;

    public AppLovinBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;
        // Starts SDK setup at construction; loadAd later waits on it through registerInitListener.
        AppLovinHelper.init(context);
    }

    @Override
    public View getAdView() {
        return mContainer;
    }

    @Override
    public void loadAd() {
        // Without the key meta-data the load fails at once with INVALID_REQUEST, and no view is
        // built.
        if (!AppLovinHelper.hasAppLovinKeyMetaData(mContext)) {
            AdError error = AdError.INVALID_REQUEST()
                    .appendError("meta-data [applovin.sdk.key] Not Set In AndroidManifest.xml");
            getAdListener().onAdFailedToLoad(error);
            return;
        }
        AppLovinHelper.setGdprConsent(mContext);
        // The view is built only on the first initialized callback. Each later load reuses it and
        // just calls loadNextAd.
        AppLovinHelper.registerInitListener(new AppLovinHelper.SdkInitializationListener() {
            @Override
            public void onSdkInitialized() {
                if (mAdView == null) {
                    initAdView();
                }
                mAdView.loadNextAd();
            }
        });
    }

    private void initAdView() {
        String zoneId = AppLovinHelper.getZoneId(mLineItem.getServerExtras());
        AppLovinAdSize adSize = getAdSize(mLineItem);
        // An empty or null zone id falls back to the constructor that takes no zone.
        if (TextUtils.isEmpty(zoneId)) {
            mAdView = new AppLovinAdView(adSize, mContext);
        } else {
            mAdView = new AppLovinAdView(adSize, zoneId, mContext);
        }
        AppLovinBannerConfig config =
                getNetworkConfigOrGlobal(AppLovinBannerConfig.class);
        LogUtil.d(
                TAG, (config != null) ? "Has AppLovinBannerConfig" : "Don't Has AppLovinBannerConfig");
        // Auto-destroy comes from the network or global config when one is present, and is false
        // otherwise.
        if (config != null) {
            boolean autoDestroy = config.isAutoDestroy();
            LogUtil.d(TAG, "Use Config: setAutoDestroy(" + autoDestroy + ")");
            mAdView.setAutoDestroy(autoDestroy);
        } else {
            mAdView.setAutoDestroy(false);
            LogUtil.d(TAG, "Use Defalut: setAutoDestroy(" + false + ")");
        }

        mAdView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd appLovinAd) {
                // Loaded is reported first. Rendering is then posted to the main looper, so the
                // view work runs there whichever thread delivers this callback.
                getAdListener().onAdLoaded();
                // Render where the main thread is bound to.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        // After rendering, onAdShown fires only when the checker reports an
                        // impression on the ad view.
                        mAdView.renderAd(appLovinAd);
                        // Check imp when renderAd.
                        new InteractionChecker(mContext)
                                .checkImpression(mAdView, new SimpleImpressionListener() {
                                    @Override public void onImpression() {
                                        getAdListener().onAdShown();
                                    }
                                });
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The helper translates the AppLovin integer code into the mediation AdError.
                getAdListener().onAdFailedToLoad(AppLovinHelper.getAdError(errorCode));
            }
        });
        mAdView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                getAdListener().onAdClosed();
            }
        });
        mAdView.setAdClickListener(new AppLovinAdClickListener() {
            @Override public void adClicked(AppLovinAd appLovinAd) {
                getAdListener().onAdClicked();
            }
        });

        mContainer = new FrameLayout(mContext);
        int width = adSize.getWidth();
        int height = adSize.getHeight();
        // BANNER and LEADER get fixed widths of 320 and 728 dp. Other sizes, such as MREC, keep
        // the width their size object reports.
        if (adSize == AppLovinAdSize.BANNER) {
            width = 320;
        } else if (adSize == AppLovinAdSize.LEADER) {
            width = 728;
        }
        // Both dimensions are dp converted to pixels. For example, LEADER becomes 728 dp wide by
        // its reported height, centered in the container.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ScreenUtil.dp2px(mContext, width),
                ScreenUtil.dp2px(mContext, height));
        param.gravity = Gravity.CENTER;
        mContainer.addView(mAdView, param);
    }

    private AppLovinAdSize getAdSize(ILineItem lineItem) {
        BannerAdSize bannerSize = lineItem.getBannerAdSize();
        // BANNER_320_50 becomes LEADER on tablets and BANNER elsewhere. 300x250 maps to MREC and
        // 728x90 to LEADER; any other size falls back to BANNER.
        switch (bannerSize) {
            case BANNER_320_50:
                if (AppLovinSdkUtils.isTablet(mContext)) {
                    return AppLovinAdSize.LEADER;
                }
                return AppLovinAdSize.BANNER;
            case BANNER_300_250:
                return AppLovinAdSize.MREC;
            case BANNER_728_90:
                return AppLovinAdSize.LEADER;
        }
        return AppLovinAdSize.BANNER;
    }

    @Override
    public void destroy() {
        // The view exists only once a load has reached SDK initialization, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
