/*
 * Adapts a nend rewarded video to the host's CustomRewardedVideo contract. The constructor builds
 * a single SDK ad from the spot id and API key in server extras. It attaches a listener that turns
 * each SDK event into a host listener event. Load, readiness and release go straight to that ad.
 * Showing needs an Activity: either the one passed in or the constructor context, if that context
 * is one.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.NendHelper;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdRewardedVideo;
import net.nend.android.NendAdVideo;

public class NendRewardedVideo extends CustomRewardedVideo {

    private Context mContext;
    /**
     * Built once in the constructor and reused for every load, show and release.
     */
    private NendAdRewardedVideo mRewardedVideo;

    public NendRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);

        NendHelper.init();
        mContext = context;

        mRewardedVideo = new NendAdRewardedVideo(
                mContext,
                NendHelper.getSpotId(lineItem.getServerExtras()),
                NendHelper.getApiKey(lineItem.getServerExtras()));
        mRewardedVideo.setAdListener(new NendAdRewardedListener() {
            @Override
            public void onLoaded(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onFailedToLoad(@NonNull NendAdVideo nendAdVideo, int i) {
                // The SDK's integer error code is converted by the helper into the host error
                // type.
                getAdListener().onAdFailedToLoad(NendHelper.getAdError(i));
            }

            @Override
            public void onFailedToPlay(@NonNull NendAdVideo nendAdVideo) {
                // A play failure is logged and reported to the host as a close, which ends the
                // show from the host's side.
                LogUtil.e(TAG, "onFailedToPlay");
                getAdListener().onAdClosed();
            }

            @Override
            public void onShown(@NonNull NendAdVideo nendAdVideo) {
                // Shown and video-started come from separate SDK callbacks here, unlike adapters
                // that fire both in one callback.
                getAdListener().onAdShown();
            }

            @Override
            public void onAdClicked(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onInformationClicked(@NonNull NendAdVideo nendAdVideo) {
                LogUtil.d(TAG, "onInformationClicked");
            }

            @Override
            public void onClosed(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdClosed();
            }

            @Override
            public void onStarted(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onVideoStarted();
            }

            @Override
            public void onCompleted(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onVideoCompleted();
            }

            @Override
            public void onRewarded(@NonNull NendAdVideo nendAdVideo, @NonNull NendAdRewardItem nendAdRewardItem) {
                // The currency name and amount become the host reward item's label and amount, for
                // example "coin" and 5 give RewardItem("coin", 5).
                RewardedVideoAd.RewardItem rewardItem = new RewardedVideoAd.RewardItem(nendAdRewardItem.getCurrencyName(), nendAdRewardItem.getCurrencyAmount());
                getAdListener().onRewarded(rewardItem);
            }

            @Override
            public void onStopped(@NonNull NendAdVideo nendAdVideo) {
                LogUtil.d(TAG, "onStopped");
            }
        });
    }

    @Override
    public void loadAd() {
        mRewardedVideo.loadAd();
    }

    @Override
    public boolean isReady() {
        return mRewardedVideo.isLoaded();
    }

    @Override
    public void show() {
        // The no-argument show only works when the constructor context is an Activity; otherwise
        // nothing is shown and an error is logged.
        if (mContext instanceof Activity) {
            mRewardedVideo.showAd((Activity) mContext);
        } else {
            LogUtil.e(TAG, "Show Must Use Activity");
        }
    }

    @Override
    public void show(@Nullable Activity activity) {
        // A null activity falls back to the constructor context path.
        if (activity == null) {
            show();
        } else {
            mRewardedVideo.showAd(activity);
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK ad built in the constructor.
        mRewardedVideo.releaseAd();
    }
}
