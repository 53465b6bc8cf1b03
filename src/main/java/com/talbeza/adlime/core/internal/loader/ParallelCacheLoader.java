/*
 * Keeps a target number of ads ready for one ad unit by loading several line items at once on each
 * waterfall pass. Each pass counts ready adapters and derives how many more are needed and how
 * many loads may start. It then asks header-bidding items to bid, starts loads until the target or
 * the start limit is reached, and posts handler message 4096 again. Per-medId error and no-fill
 * wait times grow on failures and reset to the config minimums on success, and are copied into
 * each adapter's status before it is used.
 */
package com.talbeza.adlime.core.internal.loader;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.CLConfig;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.HeaderBiddingResponse;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.ad.LoadStatus;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParallelCacheLoader<T extends AdAdapter> extends AdMediator<T> {

    private int parallelCount;
    private CLConfig config;
    /**
     * allCount and needCount from the previous pass; runWaterfall compares against them to decide
     * which tracker events to send.
     */
    private int lastAllCount = 0;
    private int lastNeedCount = 0;
    // Cache counts above the configured count that were already reported once
    private Set<String> reportedCounts = new HashSet<>();

    /**
     * Per-medId waits handed to adapters as errorWaitConfig (errors and timeouts) and
     * noFillWaitConfig (no fill); applyBackoff grows one of them and a success resets both to the
     * minimums.
     */
    private Map<String, Integer> errorTimes = new HashMap<>();
    private Map<String, Integer> freezeTimes = new HashMap<>();

    /**
     * Number of ready ads each pass aims for; a config cache count of zero or less becomes 1 in
     * the constructor.
     */
    private int cacheCount;

    public ParallelCacheLoader(AdUnit adUnit, CLConfig config, AdapterFactory adapterFactory) {
        super(adUnit, adapterFactory);
        this.config = config;

        cacheCount = this.config.getCacheCount() > 0
                ? this.config.getCacheCount() : 1;
        updateParallelCount(cacheCount);

        LogUtil.d(logTag, "CLConfig: " + config);
    }

    private void updateParallelCount(int needCount) {
        // Half the need rounded up, at least 1: needCount 5 gives 3, 4 gives 2, and 0 gives
        // (0+1)/2 = 0, which becomes 1.
        parallelCount = (needCount + 1) / 2;
        if (parallelCount == 0) {
            parallelCount = 1;
        }
        LogUtil.d(logTag, "ParallelCount: " + parallelCount);
    }

    @Override
    protected void runWaterfall() {
        // Without a network nothing is counted or loaded; only the periodic message is posted
        // again.
        if (!NetworkUtil.isNetworkAvailable(AdLime.getDefault().getContext())) {
            LogUtil.d(logTag, "Network Error");
            shuffleLineItems();
            return;
        }

        // Seeds both wait maps the first time a medId is seen, so the later get calls and
        // applyBackoff find a value to unbox.
        for (LineItem lineItem : lineItems) {
            final String medId = lineItem.medId;
            if (!errorTimes.containsKey(medId)) {
                errorTimes.put(medId, config.getMinErrorTime());
            }
            if (!freezeTimes.containsKey(medId)) {
                freezeTimes.put(medId, config.getMinFreezeTime());
            }
        }

        // Ready adapters among pending ids and among current line items are counted separately,
        // then summed into allCount.
        int hasCacheCount = 0;
        final List<String> pendingIds = getPendingIds();
        if (pendingIds != null) {
            for (String pendingId : pendingIds) {
                AdAdapter adapter = adapters.get(pendingId);
                if (adapter != null && adapter.innerIsReady()) {
                    hasCacheCount++;
                }
            }
        }

        int loadedCount = 0;
        for (LineItem lineItem : lineItems) {
            AdAdapter adapter = adapters.get(lineItem.medId);
            if (adapter != null && adapter.innerIsReady()) {
                loadedCount++;
            }
        }

        final int allCount = hasCacheCount + loadedCount;
        LogUtil.d(logTag, "All CacheCount: " + allCount);

        // Example: cacheCount 4 with one pending and one line item ready gives needCount 2 and
        // parallelCount 1; with no active loads, canStartCount is 1. A negative need is clamped to
        // 0.
        int needCount = cacheCount - hasCacheCount - loadedCount;
        needCount = needCount < 0 ? 0 : needCount;
        LogUtil.d(logTag, "Need CacheCount: " + needCount);

        updateParallelCount(needCount);

        int usedCount = countActive();
        int canStartCount = parallelCount - usedCount;
        LogUtil.d(logTag, "CanStartCount: " + canStartCount);

        // When the ready total grew, each newly cached ad is tracked. A total above cacheCount
        // also sends one unit request per distinct total, remembered in reportedCounts.
        if (allCount > lastAllCount) {
            int hasCacheCountT = allCount - lastAllCount;
            trackCachedUnits(hasCacheCountT);

            if (allCount > cacheCount) {
                if (!reportedCounts.contains(String.valueOf(allCount))) {
                    reportedCounts.add(String.valueOf(allCount));
                    AdLimeTracker.getInstance().trackAdUnitRequest(adUnit);
                }
            }
        }

        // A unit request is tracked when a positive need differs from last pass's need, or when
        // the ready total dropped.
        if ((needCount > 0 && needCount != lastNeedCount) || allCount < lastAllCount) {
            AdLimeTracker.getInstance().trackAdUnitRequest(adUnit);
        }

        lastAllCount = allCount;
        lastNeedCount = needCount;

        // Header Bidding
        for (LineItem lineItem : lineItems) {
            // Each header-bidding item is asked to bid on every pass, regardless of canStartCount
            // and cacheCount, after its waits are refreshed from the maps.
            if (lineItem.isHeaderBidding()) {
                removeStaleAdapter(lineItem);
                AdAdapter adapter = getOrCreateAdapter(lineItem);
                if (adapter != null) {
                    final String medId = lineItem.medId;
                    adapter.getStatus().errorWaitConfig = errorTimes.get(medId);
                    adapter.getStatus().noFillWaitConfig = freezeTimes.get(medId);
                    boolean success = adapter.innerHeaderBidding();
                    if (success) {
                        LogUtil.d(logTag, "isHeaderBidding, innerHeaderBidding: " + lineItem.description);
                        AdLimeTracker.getInstance().trackAdRequest(lineItem, getRequestId(adapter));
                    } else {
                        LogUtil.d(logTag, "isHeaderBidding, can't HeaderBidding: " + lineItem.description);
                    }
                } else {
                    LogUtil.d(logTag, "isHeaderBidding, Create Adapter Failed, " + lineItem.description);
                }
            }
        }

        // Starts from hasCacheCount only; ready line-item adapters met in the loop add to it. The
        // loop stops once cacheCount ads are ready or canStartCount loads have begun.
        int hasAdFillCount = hasCacheCount;
        int loadStartCount = 0;
        long minTimeOut = Long.MAX_VALUE;
        for (LineItem lineItem : lineItems) {
            if (hasAdFillCount >= cacheCount) {
                break;
            }

            if (loadStartCount >= canStartCount) {
                break;
            }

            removeStaleAdapter(lineItem);
            AdAdapter adapter = getOrCreateAdapter(lineItem);
            if (adapter != null) {
                final String medId = lineItem.medId;
                adapter.getStatus().errorWaitConfig = errorTimes.get(medId);
                adapter.getStatus().noFillWaitConfig = freezeTimes.get(medId);

                // A ready adapter counts toward the target but does not use a start slot.
                boolean status = adapter.innerIsReady();
                if (status) {
                    hasAdFillCount++;
                    LogUtil.d(logTag, "IsReady, " + lineItem.description);
                    continue;
                }

                final boolean success = adapter.innerLoadAd();
                if (success) {
                    loadStartCount++;
                    // Each started load posts message 4096 after its request timeout; minTimeOut
                    // keeps the smallest of these for the post after shuffleLineItems.
                    handler.sendEmptyMessageDelayed(4096, lineItem.getRequestTimeOut());
                    minTimeOut = Math.min(minTimeOut, lineItem.getRequestTimeOut());
                    LogUtil.d(logTag, "Start Load LineItem: " + lineItem.description);

                    // Header-bidding items already had their request tracked when the bid was sent
                    // above.
                    if (lineItem.isHeaderBidding()) {
                        LogUtil.d(logTag, "is HeaderBidding, Don't Need trackAdRequest");
                    } else {
                        AdLimeTracker.getInstance().trackAdRequest(lineItem, getRequestId(adapter));
                    }
                } else {
                    LogUtil.d(logTag, "Cannot Load, " + lineItem.description);
                }
            } else {
                LogUtil.d(logTag, "Create Adapter Failed, " + lineItem.description);
            }
        }

        // A pending unit update is applied only after both loops are done with lineItems, then
        // cleared so it is applied once.
        if (updatedAdUnit != null) {
            refreshLineItems(updatedAdUnit);
            updatedAdUnit = null;
        }

        // removeMessages(4096) inside shuffleLineItems also drops the per-load timeout messages
        // posted above, leaving only the 5000 ms post.
        shuffleLineItems();
        // Keeps the earliest request timeout wake-up when it is due before the regular pass.
        if (handler != null && minTimeOut < 5000) {
            handler.sendEmptyMessageDelayed(4096, minTimeOut);
        }
    }

    private void shuffleLineItems() {
        // Replaces every queued message 4096 with a single one 5000 ms later; does nothing without
        // a handler.
        if (handler != null) {
            handler.removeMessages(4096);
            handler.sendEmptyMessageDelayed(4096, 5000);
        }
    }

    @Override
    public void onBidResponse(String medId, HeaderBiddingResponse response) {
        super.onBidResponse(medId, response);
        hasHigherEcpm(medId);
    }

    @Override
    public void onBidFailed(String medId, AdError error) {
        // A failed bid grows one of this medId's waits, exactly as a failed load does.
        super.onBidFailed(medId, error);
        applyBackoff(medId, error);
    }

    @Override
    public void onAdLoaded(String medId) {
        // Waits are reset before the app listener hears of the load.
        super.onAdLoaded(medId);

        hasHigherEcpm(medId);

        if (listener != null) {
            listener.onAdLoaded(medId);
        }

        LogUtil.d(logTag, "Notify App Loaded");
    }

    @Override
    public void onAdFailed(String medId, AdError error) {
        super.onAdFailed(medId, error);
        applyBackoff(medId, error);

        if (listener != null) {
            listener.onAdFailed(medId, error);
        }

        LogUtil.d(logTag, "Notify App Failed");
    }

    private void hasHigherEcpm(String medId) {
        errorTimes.put(medId, config.getMinErrorTime());
        freezeTimes.put(medId, config.getMinFreezeTime());
    }

    private void applyBackoff(String medId, AdError error) {
        // No fill multiplies the freeze wait by delayFactor, capped at maxFreezeTime, and resets
        // the error wait; any other error does the same to the error wait. Example: freeze 2000,
        // factor 1.5, max 2500 gives 3000, capped to 2500. The (int) cast truncates, and both maps
        // must already hold medId.
        if (LoadStatus.isNoFill(error)) {
            // noFill
            int newTime = (int) (freezeTimes.get(medId) * config.getDelayFactor());
            if (newTime > config.getMaxFreezeTime()) {
                newTime = config.getMaxFreezeTime();
            }
            freezeTimes.put(medId, newTime);
            errorTimes.put(medId, config.getMinErrorTime());
        } else {
            // error & timeout
            int newTime = (int) (errorTimes.get(medId) * config.getDelayFactor());
            if (newTime > config.getMaxErrorTime()) {
                newTime = config.getMaxErrorTime();
            }
            errorTimes.put(medId, newTime);
            freezeTimes.put(medId, config.getMinFreezeTime());
        }
    }

    /**
     * For n newly cached ads, the first sends only a loaded event and each further one sends a
     * request and a loaded event: n = 3 gives three loaded and two request events.
     */
    private void trackCachedUnits(int hasCache) {
        for (int i = 0; i < hasCache; i++) {
            if (i == 0) {
                AdLimeTracker.getInstance().trackAdUnitLoaded(adUnit);
            } else {
                AdLimeTracker.getInstance().trackAdUnitRequest(adUnit);
                AdLimeTracker.getInstance().trackAdUnitLoaded(adUnit);
            }
        }
    }
}
