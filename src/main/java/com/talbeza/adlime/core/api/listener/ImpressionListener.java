package com.talbeza.adlime.core.api.listener;

/**
 * 广告曝光回调（已弃用）
 */
@Deprecated
public interface ImpressionListener {

    /**
     * 广告展示时回调
     */
    void onImpression();
}
