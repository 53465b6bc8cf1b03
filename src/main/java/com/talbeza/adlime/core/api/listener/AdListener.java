package com.talbeza.adlime.core.api.listener;

/**
 * 广告事件回调
 */
public interface AdListener {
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
     void onAdShown();

    /**
     * 用户点击广告
     */
     void onAdClicked();

    /**
     * 用户关闭广告
     */
     void onAdClosed();
}
