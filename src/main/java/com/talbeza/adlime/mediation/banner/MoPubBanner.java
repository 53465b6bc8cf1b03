/*
 * Wraps a MoPubView as a CustomBanner. The constructor starts SDK initialization. loadAd refreshes
 * consent, then either builds the view and loads at once or defers both until the SDK reports that
 * initialization has finished. initMoPubView creates the view, its centered FrameLayout container,
 * and a listener that maps MoPub banner events to getAdListener(), running an impression check on
 * the container after each load. getAdView returns null until a load has built the view.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.BannerAdSize;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.mediation.helper.MoPubHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBanner extends CustomBanner {
    private Context mContext;
    private ILineItem mLineItem;
    /**
     * Created lazily by the first load that runs after SDK initialization; later loads reuse it.
     */
    private MoPubView mMoPubView;
    private FrameLayout mContainer;

    public MoPubBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;
        MoPubHelper.init(context, lineItem.getServerExtras());
    }

    @Override
    public void loadAd() {
        // Consent is refreshed on every call before either branch, so the immediate path and the
        // deferred path both load with it.
        MoPubHelper.updateConsent();
        if (MoPub.isSdkInitialized()) {
            initMoPubView();
            mMoPubView.loadAd();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            // The callback builds the view and loads. Because initMoPubView skips setup when a
            // view already exists, two loads queued before init share one view.
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    initMoPubView();
                    mMoPubView.loadAd();
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Null when no load ever reached initMoPubView, for example when destroy runs before SDK
        // initialization finishes.
        if (mMoPubView != null) {
            mMoPubView.destroy();
        }
    }

    @Override
    public View getAdView() {
        // Null until initMoPubView has run, which happens only inside loadAd after SDK
        // initialization.
        return mContainer;
    }

    private void initMoPubView() {
        // This guard makes the setup below run once per instance.
        if (mMoPubView == null) {
            mMoPubView = new MoPubView(mContext.getApplicationContext());
            mMoPubView.setAdUnitId(MoPubHelper.getAdUnitId(mLineItem.getServerExtras()));
            mMoPubView.setAdSize(getAdSize(mLineItem.getBannerAdSize()));
            // A positive line-item refresh interval turns MoPub auto refresh off. Zero or a
            // negative value leaves the MoPub server setting in effect.
            if (mLineItem.getBannerRefreshInterval() > 0) {
                LogUtil.d(TAG, "Disable MoPub Auto Refresh");
                mMoPubView.setAutorefreshEnabled(false);
            } else {
                LogUtil.d(TAG, "Use MoPub Server Auto Refresh Setting");
            }
            mContainer = new FrameLayout(mContext);
            // The view is laid out at getWidth() by getHeight() and centered inside the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
            params.gravity = Gravity.CENTER;
            mContainer.addView(mMoPubView, params);

            mMoPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    getAdListener().onAdLoaded();

                    // Shown is reported separately from loaded: an InteractionChecker on the
                    // container fires onAdShown when it detects an impression.
                    new InteractionChecker(mContainer.getContext()).checkImpression(mContainer,
                            new SimpleImpressionListener() {
                                @Override
                                public void onImpression() {
                                    getAdListener().onAdShown();
                                }
                            });
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    AdError adError = MoPubHelper.getAdError(errorCode);
                    getAdListener().onAdFailedToLoad(adError);
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    getAdListener().onAdClicked();
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                    LogUtil.d(TAG, "onBannerExpanded");
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                    LogUtil.d(TAG, "onBannerCollapsed");
                }
            });
        }
    }

    /**
     * Only the height of the line item's size is passed to MoPub. For example, BANNER_728_90 maps
     * to HEIGHT_90, while 468x60 and 320x100 go through valueOf with their heights. Any size not
     * listed falls back to HEIGHT_50.
     */
    private MoPubView.MoPubAdSize getAdSize(BannerAdSize bannerAdSize) {
        switch (bannerAdSize) {
            case BANNER_468_60:
                return MoPubView.MoPubAdSize.valueOf(60);
            case BANNER_728_90:
                return MoPubView.MoPubAdSize.HEIGHT_90;
            case BANNER_320_100:
                return MoPubView.MoPubAdSize.valueOf(100);
            case BANNER_300_250:
                return MoPubView.MoPubAdSize.HEIGHT_250;
            default:
                return MoPubView.MoPubAdSize.HEIGHT_50;
        }
    }
}
