/*
 * Abstract loader for one ad unit whose adapters are of type T. It accepts updated AdUnit data and
 * ad and feed listeners, and reports whether an ad is available or loading. It hands out the next
 * adapter and the full adapter list, finds a LineItem by medId, and can be reset or cancelled.
 */
package com.talbeza.adlime.core.internal.loader;

import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.listener.AdEventListener;
import com.talbeza.adlime.core.internal.listener.FeedListener;

import java.util.List;

public abstract class AdUnitLoader<T extends AdAdapter> {

    public abstract void updateAdUnit(AdUnit updatedAdUnit);

    public abstract void setListener(AdEventListener callback);

    public abstract void setFeedListener(FeedListener feedCallback);

    /**
     * 判断该 AdLoader 是否有可用的 Ad
     */
    public abstract boolean isAvailable();

    /**
     * 重置
     */
    public abstract void reset();

    /**
     * 判断该 AdLoader 是否正在载入广告
     */
    public abstract boolean isLoading();

    public abstract T getNextItem();

    public abstract LineItem findLineItem(String medId);

    public abstract List<T> getItems();

    /**
     * cancel this mediator
     */
    public abstract void cancel();
}
