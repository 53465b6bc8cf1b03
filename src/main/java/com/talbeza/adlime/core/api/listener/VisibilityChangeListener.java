package com.talbeza.adlime.core.api.listener;

/**
 * 广告可见性变化的回调（已弃用）
 */
@Deprecated
public interface VisibilityChangeListener {

    /**
     * 广告可见性变化回调
     * @param isVisibleForInteraction 广告是否可交互
     */
    void onVisibilityChange(boolean isVisibleForInteraction);
}
