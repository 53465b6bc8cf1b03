package com.talbeza.adlime.core.api.listener;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;

/**
 * Feed广告相关回调事件
 */

public interface FeedAdListener {

    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     * @param error 错误信息
     */
    void onAdFailedToLoad(AdError error);

    /**
     * 进行广告展示
     */
    void onAdShown(@Nullable Feed ad);

    /**
     * 用户点击广告
     */
    void onAdClicked(@Nullable Feed ad);

    /**
     * 用户关闭广告
     */
    void onAdClosed(@Nullable Feed ad);
}
