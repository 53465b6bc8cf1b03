package com.talbeza.adlime.core.api.listener;

/**
 * Header Bidding响应事件回调
 */
public interface HeaderBiddingListener {

    /**
     * Header Bidding响应成功
     * @param response 响应的Header Bidding信息
     */
     void onBidSuccess(HeaderBiddingResponse response);

    /**
     * Header Bidding响应失败
     * @param error 错误信息
     */
     void onBidFailed(AdError error);
}
