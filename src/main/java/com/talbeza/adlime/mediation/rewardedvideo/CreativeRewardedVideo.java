/*
 * Serves a VAST rewarded video taken from the line item's server extras. The constructor reads the
 * VAST XML, substitutes macros, reuses a cached creative from the registry or parses a new one,
 * and starts downloading its media file. loadAd answers from the download state: while the
 * download runs it sets a wait flag so the download callback reports the result, otherwise it
 * reports at once. show registers a listener under the XML key and starts the VAST activity, which
 * relays events back through that listener.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.core.internal.creative.vast.VastActivity;
import com.talbeza.adlime.core.internal.creative.vast.VastAdRegistry;
import com.talbeza.adlime.core.internal.creative.vast.VastCreative;
import com.talbeza.adlime.core.internal.creative.vast.VastListenerRegistry;
import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.core.internal.creative.vast.parser.VastParser;
import com.talbeza.adlime.core.internal.utils.videocache.VideoDownloader;
import com.talbeza.adlime.mediation.helper.CreativeHelper;

/**
 * AdLime Creative Rewarded Video
 */
public class CreativeRewardedVideo extends CustomRewardedVideo {

    private Context mContext;
    /**
     * Macro-substituted XML; it also serves as the key in both the ad registry and the listener
     * registry.
     */
    private String mVastXml;
    private boolean mIsVastValid;
    /**
     * Download state shared between the constructor's download callback and loadAd: downloading
     * while in flight, wait when loadAd arrived early, downloaded after a successful download.
     */
    private boolean mIsVideoDownloading;
    private boolean mWaitVastDownload;
    private boolean mVastVideoDownloaded;
    private RewardedVideoAdListener mListener;

    public CreativeRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;

        mVastXml = CreativeHelper.getRewardedVideoVast(lineItem.getServerExtras());
        LogUtil.d(TAG, "vast: " + mVastXml);
        // Macros are replaced before the registry lookup, so the cache key is the substituted XML.
        mVastXml = CreativeHelper.replaceMacro(context, mVastXml);
        LogUtil.d(TAG, "replace Macros: " + mVastXml);

        // check
        //  1. Registry
        //  2. vast parse
        VastCreative vastCreative = VastAdRegistry.getInstance().getAd(mVastXml);
        // Parsing happens only on a registry miss; XML that fails to parse or validate leaves
        // vastCreative null and mIsVastValid false.
        if (vastCreative == null) {
            VAST vast = VastParser.parse(mVastXml);
            if (vast != null && vast.isValid()) {
                vastCreative = VastCreative.fromVast(context, vast);
            }
        }

        if (vastCreative != null) {
            mIsVastValid = true;
            // The creative is stored under the XML so later instances with the same XML skip
            // parsing.
            VastAdRegistry.getInstance().putAd(mVastXml, vastCreative);

            // Video Download
            mIsVideoDownloading = true;
            // The download starts at construction, before any loadAd call.
            VideoDownloader.download(context, vastCreative.mediaFile.getValue(), new VideoDownloader.VideoDownloaderListener() {
                @Override
                public void onComplete(boolean success) {
                    mIsVideoDownloading = false;

                    if (success) {
                        mVastVideoDownloaded = true;
                        // The result is reported from here only if loadAd was called while
                        // downloading; otherwise loadAd reports it later from the stored flag.
                        if (mWaitVastDownload) {
                            mWaitVastDownload = false;
                            getAdListener().onAdLoaded();
                        }
                    } else {
                        if (mWaitVastDownload) {
                            mWaitVastDownload = false;
                            getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Video Download Failed"));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadAd() {
        if (mIsVastValid) {
            // Example: loadAd during the download sets the wait flag and returns; when the
            // download succeeds, onComplete clears the flag and reports loaded once.
            if (mIsVideoDownloading) {
                // wait
                mWaitVastDownload = true;
            } else {
                if (mVastVideoDownloaded) {
                    getAdListener().onAdLoaded();
                } else {
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Video Download Failed"));
                }
            }
        } else {
            getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Vast Is InValid"));
        }
    }

    @Override
    public boolean isReady() {
        return mIsVastValid && mVastVideoDownloaded;
    }

    @Override
    public void show() {
        if (mListener == null) {
            // The listener is created once per instance and reused on later shows; its load
            // callbacks do nothing because loading is handled elsewhere in this class.
            mListener = new RewardedVideoAdListener() {
                @Override
                public void onAdFailedToLoad(AdError error) {
                    // nop
                }

                @Override
                public void onAdLoaded() {
                    // nop
                }

                @Override
                public void onVideoStarted() {
                    getAdListener().onVideoStarted();
                }

                @Override
                public void onVideoCompleted() {
                    getAdListener().onVideoCompleted();
                }

                @Override
                public void onRewarded(RewardedVideoAd.RewardItem item) {
                    getAdListener().onRewarded(item);
                }

                @Override
                public void onAdShown() {
                    getAdListener().onAdShown();
                }

                @Override
                public void onAdClicked() {
                    getAdListener().onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    getAdListener().onAdClosed();
                    // Closing releases the registration made by show, so a later show registers
                    // again.
                    VastListenerRegistry.getInstance().release(mVastXml);
                }

                @Override
                public void onRewardFailed() {
                    // nop
                }
            };
        }

        // Registration comes before the activity starts, so the activity can find the listener by
        // the XML key.
        VastListenerRegistry.getInstance().register(mVastXml, mListener);
        VastActivity.start(mContext, mVastXml);
    }

    @Override
    public void destroy() {
        // Releases any listener still registered for this XML.
        VastListenerRegistry.getInstance().release(mVastXml);
    }
}
