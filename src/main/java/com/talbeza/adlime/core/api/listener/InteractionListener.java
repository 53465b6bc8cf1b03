package com.talbeza.adlime.core.api.listener;

/**
 * 广告交互相关回调（已弃用）
 */
@Deprecated
public interface InteractionListener {
    /**
     * 用户点击广告时回调
     */
    void onClick();

    /**
     * 广告展示时回调
     */
    void onImpression();
}
