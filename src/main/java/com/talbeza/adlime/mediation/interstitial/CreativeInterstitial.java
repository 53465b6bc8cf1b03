/*
 * Serves a creative carried directly in the line item's server extras, either as HTML or as VAST
 * video. The constructor prefers the macro-replaced HTML. Only when that is empty does it read the
 * VAST XML, reuse or parse a VastCreative, and start downloading its video at once. loadAd builds
 * and registers a WebView for HTML, or answers from the VAST download state and waits if the
 * download is still running. show launches InterstitialActivity for HTML or VastActivity for VAST,
 * and on both paths shown, clicked and closed are forwarded and the impression tracker fires when
 * shown.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.core.internal.creative.UrlDispatcher;
import com.talbeza.adlime.core.internal.creative.interstitial.InterstitialActivity;
import com.talbeza.adlime.core.internal.creative.interstitial.InterstitialAdView;
import com.talbeza.adlime.core.internal.creative.interstitial.InterstitialRegistry;
import com.talbeza.adlime.core.internal.creative.vast.VastActivity;
import com.talbeza.adlime.core.internal.creative.vast.VastAdRegistry;
import com.talbeza.adlime.core.internal.creative.vast.VastCreative;
import com.talbeza.adlime.core.internal.creative.vast.VastListenerRegistry;
import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.core.internal.creative.vast.parser.VastParser;
import com.talbeza.adlime.core.internal.creative.webview.UrlHandler;
import com.talbeza.adlime.core.internal.utils.videocache.VideoDownloader;
import com.talbeza.adlime.mediation.helper.CreativeHelper;

public class CreativeInterstitial extends CustomInterstitial {

    private Context      mContext;
    private String       mHtml;
    private String       mVastXml;
    /**
     * Kept so that show and trackImp can read server extras again later.
     */
    private ILineItem    mLineItem;

    /**
     * The construction timestamp is appended to mHtml to form the key string shared by
     * loadWithHtml and show. For example, two instances with identical HTML created at different
     * milliseconds produce different key strings.
     */
    private long         mTime = System.currentTimeMillis();
    /**
     * vast的处理
     */
    private boolean   mIsVast;             /* 是否是VAST */
    private boolean   mIsVastValid;        /* VAST是否解析成功,解析失败不能加载 */
    private boolean   mIsVideoDownloading; /* VAST 视频是否在下载 */
    private boolean   mVastVideoDownloaded;/* VAST 视频是否下载完成 */
    private boolean   mWaitVastDownload; /* VAST 视频等待下载完成 */
    /**
     * Created on the first VAST show and reused afterwards, so repeated show calls register the
     * same listener object.
     */
    private RewardedVideoAdListener mListener;

    public CreativeInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;

        mHtml = CreativeHelper.getInterstitialHtml(mLineItem.getServerExtras());
        LogUtil.d(TAG, "html: " + mHtml);
        mHtml = CreativeHelper.replaceMacro(mContext, mHtml);
        LogUtil.d(TAG, "replace macro: " + mHtml);

        // The test sees the macro-replaced HTML. When HTML is present it wins, and the VAST XML is
        // never read.
        if (!TextUtils.isEmpty(mHtml)) {
            LogUtil.d(TAG, "isHtml");
        } else {
            mVastXml = CreativeHelper.getInterstitialVast(mLineItem.getServerExtras());
            LogUtil.d(TAG, "vast: " + mVastXml);
            mVastXml = CreativeHelper.replaceMacro(mContext, mVastXml);
            LogUtil.d(TAG, "replace macro: " + mVastXml);
            // If neither value is present, mIsVast stays false and loadAd takes the HTML path.
            if (!TextUtils.isEmpty(mVastXml)) {
                mIsVast = true;
                LogUtil.d(TAG, "isVast");
                // VAST parsing and the video download start in the constructor, so the download
                // may finish before loadAd is called.
                initWithVast();
            }
        }
    }

    private void loadWithHtml() {
        LogUtil.d(TAG, "create WebView");
        // A new WebView-backed view is built on each HTML load.
        final InterstitialAdView adView = new InterstitialAdView(mContext);
        adView.setAdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdListener().onAdClicked();
                LogUtil.d(TAG, "onClick");
            }
        });
        adView.setAdLoadListener(new UrlHandler.LoadListener() {
            @Override
            public void onFinishLoad() {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onFailLoad(int failReason, String errorDescription) {
                getAdListener().onAdFailedToLoad(
                        CreativeHelper.getAdError(failReason, errorDescription));
            }
        });
        adView.setAdShownListener(new InterstitialAdView.AdShownListener() {
            @Override
            public void onShown() {
                getAdListener().onAdShown();
                // The impression tracker fires when the view reports being shown, not when it
                // loads.
                trackImp(mLineItem);
                LogUtil.d(TAG, "onShown");
            }

            @Override
            public void onClose() {
                getAdListener().onAdClosed();
                LogUtil.d(TAG, "onClose");
            }
        });

        // The view is registered under this key so InterstitialActivity can pick it up in show()
        InterstitialRegistry registry = InterstitialRegistry.getInstance();
        int index = (mHtml + mTime).hashCode();
        registry.views.put(index, adView);
        // Registration happens first, so the view is already in the registry when loading starts.
        adView.loadHtml(mHtml);
    }

    private void initWithVast() {
        // The registry caches parsed creatives keyed by their XML, so a repeated VAST string skips
        // parsing.
        VastCreative ad = VastAdRegistry.getInstance().getAd(mVastXml);
        if (ad == null) {
            LogUtil.d(TAG, "parse VastConfig");
            VAST vast = VastParser.parse(mVastXml);
            // A null or invalid parse leaves ad null, which leaves mIsVastValid false so that
            // loadAd fails.
            if (vast != null && vast.isValid()) {
                ad = VastCreative.fromVast(mContext, vast);
            }
        } else {
            LogUtil.d(TAG, "has Cached VastConfig");
        }

        if (ad != null) {
            LogUtil.d(TAG, "VastConfig Is Valid");
            mIsVastValid = true;
            // The ad is stored under the XML string even when it came from the cache.
            VastAdRegistry.getInstance().putAd(mVastXml, ad);
            mIsVideoDownloading = true;
            LogUtil.d(TAG, "Start Download Vast Video");
            // If loadAd is already waiting, success reports onAdLoaded and failure reports Video
            // Download Failed. If not, only the flags change, and loadAd reads them later.
            VideoDownloader.download(mContext, ad.mediaFile.getValue(),
                    new VideoDownloader.VideoDownloaderListener() {
                        @Override
                        public void onComplete(boolean success) {
                            LogUtil.d(TAG, "Download Vast Video Completed, success: " + success);
                            mIsVideoDownloading = false;
                            if (success) {
                                mVastVideoDownloaded = true;
                                if (mWaitVastDownload) {
                                    mWaitVastDownload = false;
                                    getAdListener().onAdLoaded();
                                }
                            } else {
                                if (mWaitVastDownload) {
                                    mWaitVastDownload = false;
                                    getAdListener().onAdFailedToLoad(
                                            AdError.INTERNAL_ERROR().appendError("Video Download Failed"));
                                }
                            }
                        }
                    });
        } else {
            LogUtil.d(TAG, "VastConfig Is Null");
        }
    }

    @Override
    public void loadAd() {
        // There are three VAST cases. A download still running sets the wait flag so the download
        // callback answers. A finished download that succeeded reports loaded at once. A finished
        // download that failed reports failure at once. For example, loadAd during a download
        // followed by onComplete(true) gives exactly one onAdLoaded.
        if (!mIsVast) {
            loadWithHtml();
        } else {
            if (mIsVastValid) {


                if (mIsVideoDownloading) {
                    mWaitVastDownload = true;
                } else {
                    if (mVastVideoDownloaded) {
                        getAdListener().onAdLoaded();
                    } else {
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Video Download Failed"));
                    }
                }

            } else {
                // Reached when the constructor could not produce a VastCreative, in which case no
                // download was started.
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Vast Is InValid"));
            }
        }

    }

    @Override
    public void show() {
        if (mIsVast) {
            if (mListener == null) {
                mListener  = new RewardedVideoAdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(AdError adError) {
                    }

                    @Override
                    public void onAdShown() {
                        getAdListener().onAdShown();
                        trackImp(mLineItem);
                    }

                    @Override
                    public void onAdClicked() {
                        getAdListener().onAdClicked();

                    }

                    @Override
                    public void onAdClosed() {
                        getAdListener().onAdClosed();
                        // Closing releases this XML's listener entry, which destroy also does.
                        VastListenerRegistry.getInstance().release(mVastXml);

                    }

                    @Override
                    public void onVideoStarted() {
                    }

                    @Override
                    public void onVideoCompleted() {
                    }

                    @Override
                    public void onRewarded(RewardedVideoAd.RewardItem item) {
                    }

                    @Override
                    public void onRewardFailed() {
                    }
                } ;
            }
            // The listener is registered under the XML string, and VastActivity is started with
            // that same string.
            VastListenerRegistry.getInstance().register(mVastXml, mListener);
            VastActivity.start(mContext, mVastXml);
        } else {
            // Passes the same mHtml + mTime string whose hash keyed the view in loadWithHtml, with
            // the orientation taken from server extras.
            InterstitialActivity.launch(mContext, mHtml + mTime, CreativeHelper.getInterstitialOrientation(mLineItem.getServerExtras()));
        }
    }

    private void trackImp(ILineItem lineItem) {
        // The tracker URL gets the same macro replacement as the creative. Nothing is dispatched
        // when the result is empty.
        String impTrack = CreativeHelper.getInterstitialImpTrack(lineItem.getServerExtras());
        LogUtil.d(TAG, "impTrack: " + impTrack);
        impTrack = CreativeHelper.replaceMacro(mContext, impTrack);
        LogUtil.d(TAG, "replace Macro: " + impTrack);

        if (!TextUtils.isEmpty(impTrack)) {
            UrlDispatcher.dispatch(impTrack);
        }
    }

    @Override
    public void destroy() {
        // Only the VAST path registers a listener entry that needs releasing.
        if (mIsVast) {
            VastListenerRegistry.getInstance().release(mVastXml);
        }
    }
}
