/*
 * Runs a waterfall that reports a ready pending adapter at once. Otherwise it tries line items in
 * order, skipping ids already in readyLineItemIds, until loadLimit minus the active loads have
 * started. Failed starts go into failedLineItemIds. The pass ends with a failure notice when every
 * item has failed, or when all were tried and no load started.
 */
package com.talbeza.adlime.core.internal.loader;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;

import java.util.List;

public final class SequentialCacheLoader<T extends AdAdapter> extends AdMediator<T> {

    public SequentialCacheLoader(AdUnit adUnit, AdapterFactory adapterFactory) {
        super(adUnit, adapterFactory);
    }

    @Override
    protected void runWaterfall() {
        // firstHit keeps the first ready pending id in list order; readyCount only shows whether
        // one existed.
        int readyCount = 0;
        int startedCount = 0;
        String firstHit = null;

        List<String> pendingIds = getPendingIds();
        if (pendingIds != null) {
            for (String pendingId : pendingIds) {
                AdAdapter choosed = adapters.get(pendingId);
                if (choosed != null && choosed.innerIsReady()) {
                    if (firstHit == null) {
                        firstHit = pendingId;
                    }
                    readyCount++;
                }
            }
        }

        // 發現 cache hit, 回傳結果
        if (readyCount > 0) {
            // A cache hit ends the pass without starting any load.
            notifyLoaded(firstHit);
            return;
        }

        if (allFailed()) {
            LogUtil.d(logTag, "All Failed");
            notifyFailed(AdError.INTERNAL_ERROR().innerMessage("All LineItem Failed"));
            return;
        }

        // 取得還能開啟的 count
        final int canStart = loadLimit - countActive();

        // Example: loadLimit 3 with 1 active load gives canStart 2, so at most two new loads
        // start. A ready adapter met first is reported and stops the loop.
        for (LineItem lineItem : lineItems) {
            T adapter = getAdapter(lineItem);
            if (adapter != null && adapter.innerIsReady()) {
                String medId = lineItem.medId;
                notifyLoaded(medId);
                break;
            }

            // Without a network, the pass fails only when no load is active; otherwise it carries
            // on trying to start loads.
            if (!NetworkUtil.isNetworkAvailable(AdLime.getDefault().getContext())) {
                LogUtil.d(logTag, "Network Is Not Connected");
                if (countActive() == 0) {
                    LogUtil.d(logTag, "Load Failed");
                    notifyFailed(AdError.NETWORK_ERROR());
                    return;
                }
            }

            if (startedCount >= canStart) {
                break;
            }

            if (readyLineItemIds.contains(lineItem.medId)) {
                continue;
            }

            // The id is marked before the attempt, so later passes skip it while it stays in
            // readyLineItemIds, even if no adapter was made or its load did not start.
            readyLineItemIds.add(lineItem.medId);

            removeStaleAdapter(lineItem);

            adapter = getOrCreateAdapter(lineItem);
            if (adapter == null) {
                AdError error = AdError.INVALID_REQUEST().innerMessage("Failed To Create Adapter: " + lineItem.getNetwork());
                // A missing adapter is reported through onAdFailed with an INVALID_REQUEST error,
                // and the loop moves on.
                onAdFailed(lineItem.medId, error);
                continue;
            }

            final boolean success = adapter.innerLoadAd();
            if (success) {
                loadStarted = true;
                startedCount++;
                // Each started load posts message 4096 after that item's request timeout.
                handler.sendEmptyMessageDelayed(4096, lineItem.getRequestTimeOut());
                LogUtil.d(logTag, "Start Load LineItem: " + lineItem.description);
                AdLimeTracker.getInstance().trackAdRequest(lineItem, getRequestId(adapter));
            } else {
                failedLineItemIds.add(lineItem.medId);
                continue;
            }

            if (startedCount >= canStart) {
                break;
            }
        }


        // Checked again because failures recorded in this loop may have made every item fail.
        if (allFailed()) {
            LogUtil.d(logTag, "All Failed");
            notifyFailed(AdError.INTERNAL_ERROR().innerMessage("All LineItem Failed"));
            return;
        }

        // Every line item has been tried and loadStarted is still false, so nothing is loading.
        if (readyLineItemIds.size() == lineItems.size() && !loadStarted) {
            // 沒有開啟 Adapter, 回傳 loading 錯誤
            notifyFailed(AdError.INTERNAL_ERROR().innerMessage("No LineItem Started"));
        }
    }
}
