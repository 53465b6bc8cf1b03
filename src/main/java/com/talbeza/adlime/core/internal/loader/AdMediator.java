/*
 * Runs one mediation round for an ad unit. Each reset orders the unit's line items and may collect
 * header bids first. A main-thread handler then runs waterfall steps that start up to loadLimit
 * adapters at a time and react to their load, failure and timeout callbacks. At most one loaded or
 * failed result per round reaches the app listener. Adapters are created on demand through the
 * AdapterFactory, keyed by line item medId, and get this mediator as their listener, so every
 * adapter callback feeds the same round state. The running, notified and handler.stopped flags
 * gate that state, and updateAdUnit only stores a unit that reset applies before the next round.
 */
package com.talbeza.adlime.core.internal.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.HeaderBiddingResponse;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.ad.FeedAd;
import com.talbeza.adlime.core.internal.ad.BannerAd;
import com.talbeza.adlime.core.internal.ad.LoadStatus;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.adconfig.Mediation;
import com.talbeza.adlime.core.internal.adconfig.Mediation.LoadMode;
import com.talbeza.adlime.core.internal.adconfig.Mediation.Priority;
import com.talbeza.adlime.core.internal.listener.AdEventListener;
import com.talbeza.adlime.core.internal.listener.FeedListener;
import com.talbeza.adlime.core.internal.listener.HeaderBiddingEventListener;
import com.talbeza.adlime.core.internal.listener.RewardedVideoListener;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Per-round state lives in the package fields. readyLineItemIds holds ids already attempted or
 * found ready this round, failedLineItemIds and timedOutLineItemIds feed allFailed,
 * headerBiddingLineItemIds holds bids still outstanding, and headerBiddingTotal is how many bids
 * reset started.
 */
public class AdMediator<T extends AdAdapter> extends AdUnitLoader<T>
        implements FeedListener, HeaderBiddingEventListener, RewardedVideoListener {

    /* package */ final String logTag;
    /* package */ AdUnit adUnit;
    /**
     * Copied from the unit's mediation priority by applyAdUnit. runWaterfall uses it to decide
     * whether a ready ad is reported at once (TIME) or held while a higher-eCPM load is still in
     * flight (ECPM).
     */
    private Mediation.Priority priorityType;
    /* package */ int loadLimit;
    private AdapterFactory adapterFactory;
    /**
     * Every medId seen since the first refreshLineItems; it stays null until then, which makes
     * getPendingIds return null. Ids stay here after a config update drops them, so their ready
     * adapters can still be served.
     */
    private List<String> allLineItemIds;
    /* package */ List<String> readyLineItemIds;
    /* package */ List<String> failedLineItemIds;
    /* package */ List<String> timedOutLineItemIds;
    /**
     * Ids already tracked as an ad request this round, so a line item that bids and later loads is
     * tracked as one request.
     */
    private List<String> requestedLineItemIds;
    /* package */ List<String> headerBiddingLineItemIds;
    /* package */ int headerBiddingTotal;
    /**
     * Banner refresh intervals saved by removeAdapter, keyed by medId, and re-applied to the
     * replacement banner adapter in getOrCreateAdapter.
     */
    private Map<String, Integer> refreshIntervals = new HashMap<>();

    /**
     * Every line item ever seen, only appended to, so findLineItem can still resolve callbacks for
     * line items a later config removed from lineItems.
     */
    private List<LineItem> knownLineItems;
    /* package */ List<LineItem> lineItems;
    /* package */ Map<String, T> adapters;

    /* package */ AdEventListener listener;
    /**
     * Used only when listener is null; the notify methods prefer listener.
     */
    private FeedListener fallbackListener;

    /* package */ boolean running;
    /* package */ boolean loadStarted;
    /* package */ boolean notified;
    /* package */ WaterfallHandler handler;
    /**
     * Posted by reset when header bids were started, and does nothing once the round has ended. If
     * headerBiddingLineItemIds still holds all headerBiddingTotal entries, no bid has answered, so
     * it unstops the handler and starts the waterfall itself; otherwise it only logs.
     */
    private Runnable headerBiddingTimeout = new Runnable() {
        @Override
        public final void run() {
            if (!running) {
                return;
            }
            if (headerBiddingLineItemIds.size() == headerBiddingTotal) {
                LogUtil.d(logTag, "Header Bidding All Reach TimeOut, Do Normal Waterfall");
                handler.stopped = false;
                handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
            } else {
                LogUtil.d(logTag, "Header Bidding Has Finish At Least One, Normal Waterfall Has Started");
            }
        }
    };

    /**
     * The tag has the form "<type label>_<adUnitId>". adapters is a synchronized map, since
     * onAdLoaded shows adapter callbacks can arrive off the main thread. The handler is bound to
     * the main looper and starts stopped, so no step runs before reset.
     */
    public AdMediator(@NonNull AdUnit adUnit, @NonNull AdapterFactory adapterFactory) {
        logTag = "" + adUnit.type.label + "_" + adUnit.adUnitId;
        applyAdUnit(adUnit);
        knownLineItems = new ArrayList<>();
        knownLineItems.addAll(lineItems);
        this.adapterFactory = adapterFactory;
        adapters = Collections.synchronizedMap(new HashMap<String, T>(lineItems.size()));
        handler = new WaterfallHandler(this, Looper.getMainLooper());
        readyLineItemIds = new ArrayList<>();
        failedLineItemIds = new ArrayList<>();
        timedOutLineItemIds = new ArrayList<>();
        requestedLineItemIds = new ArrayList<>();
        headerBiddingLineItemIds = new ArrayList<>();
        LogUtil.d(logTag, "Init Mediator");
    }

    /**
     * True only while a round is in progress, from reset until notifyLoaded or notifyFailed.
     */
    @Override
    public final boolean isAvailable() {
        return running;
    }

    /**
     * Takes parallel count, priority and available line items from the unit; the line item list is
     * replaced, not merged.
     */
    private void applyAdUnit(AdUnit adUnit) {
        this.adUnit = adUnit;
        loadLimit = this.adUnit.getParallelCount();
        priorityType = this.adUnit.mediation.priority;
        lineItems = this.adUnit.getAvailableLineItems();
    }

    /* package */ AdUnit updatedAdUnit;

    /**
     * Only stores the unit; reset passes it to refreshLineItems at the start of the next round.
     */
    @Override
    public final void updateAdUnit(@NonNull AdUnit adUnit) {
        LogUtil.d(logTag, "updateAdUnit");
        updatedAdUnit = adUnit;
    }

    /* package */ final void refreshLineItems(AdUnit adUnit) {
        // On the first refresh, seed allLineItemIds from the line items about to be replaced, so
        // ids that the new unit drops remain known as pending.
        if (allLineItemIds == null) {
            allLineItemIds = new ArrayList<>();
            for (LineItem lineItem : lineItems) {
                allLineItemIds.add(lineItem.medId);
            }
        }
        applyAdUnit(adUnit);
        AdAdapter adapter;
        // Existing adapters get the new LineItem object, and new medIds are added to
        // allLineItemIds and knownLineItems. Example: old [a,b] and new [b,c] leave allLineItemIds
        // as [a,b,c], and getPendingIds then returns [a].
        for (LineItem lineItem : lineItems) {
            adapter = adapters.get(lineItem.medId);
            if (adapter != null) {
                adapter.updateLineItem(lineItem);
            }
            if (!allLineItemIds.contains(lineItem.medId)) {
                allLineItemIds.add(lineItem.medId);
                knownLineItems.add(lineItem);
            }
        }
    }

    @Override
    public final void setListener(@Nullable AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setFeedListener(@Nullable FeedListener listener) {
        fallbackListener = listener;
    }

    /**
     * Starts a new round unless one is running. It clears the per-round lists and flags, applies
     * any stored unit update and orders lineItems. It then starts the waterfall right away, or
     * after header bidding.
     */
    @Override
    public final void reset() {
        if (running) {
            LogUtil.d(logTag, "Mediator Is Loading");
            return;
        }
        LogUtil.d(logTag, "Start Mediator: " + (adUnit.useCache ? "Use Cache First" : "Reload Every Time"));
        running = true;
        readyLineItemIds.clear();
        loadStarted = false;
        notified = false;
        failedLineItemIds.clear();
        timedOutLineItemIds.clear();
        requestedLineItemIds.clear();
        headerBiddingLineItemIds.clear();
        headerBiddingTotal = 0;
        if (updatedAdUnit != null) {
            refreshLineItems(updatedAdUnit);
            updatedAdUnit = null;
        }
        // SHUFFLE draws a weighted random order. Otherwise the list is shuffled and then sorted by
        // LineItem's natural ordering; Collections.sort is stable, so items that compare equal end
        // up in random relative order.
        if (adUnit.mediation.loadMode == LoadMode.SHUFFLE) {
            shuffleLineItems();
        } else {
            Collections.shuffle(lineItems);
            Collections.sort(lineItems);
        }
        String loadMode = adUnit.mediation.loadMode.getDisplayName();
        LogUtil.d(logTag, "===== " + loadMode + ", LineItem List Is: =====");
        for (LineItem lineItem : lineItems) {
            LogUtil.d(logTag, lineItem.description);
        }
        LogUtil.d(logTag, "===== " + loadMode + ", LineItem List End. =====");

        // ParallelCacheLoader subclasses skip the unit request tracking and never run the up-front
        // header bidding.
        boolean isClMode = this instanceof ParallelCacheLoader;
        if (!isClMode) {
            AdLimeTracker.getInstance().trackAdUnitRequest(adUnit);
        }
        if (adUnit.mediation.loadMode == LoadMode.SHUFFLE) {
            LogUtil.d(logTag, "Shuffle Mode, Directly Start Waterfall");
            handler.stopped = false;
            handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
        } else if (isClMode) {
            LogUtil.d(logTag, "CL Mode, Directly Start Waterfall");
            handler.stopped = false;
            handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
        } else if (startHeaderBidding()) {
            int waitForBidding = adUnit.headerBiddingTimeOut;
            LogUtil.d(logTag, "==Has LineItem Do Header Bidding, Wait Bidding RequestTimeOut: " + waitForBidding + "ms");
            handler.postDelayed(headerBiddingTimeout, waitForBidding);
        } else {
            LogUtil.d(logTag, "==No LineItem Do Header Bidding, Directly Start Waterfall");
            handler.stopped = false;
            handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
        }
    }

    /**
     * Builds the order by drawing without replacement: each pick is weighted by ratio among the
     * items still left. Example: with ratios a=1 and b=9, b comes first about nine times in ten.
     */
    private void shuffleLineItems() {
        LogUtil.d(logTag, "======== shuffle Start ========");
        List<LineItem> items = new ArrayList<>(lineItems);
        List<LineItem> result = new ArrayList<>();
        LineItem item;
        for (int i = 0, size = items.size(); i < size; ++i) {
            item = pickWeighted(items);
            result.add(item);
            items.remove(item);
        }
        lineItems = result;
        LogUtil.d(logTag, "======== shuffle End ========");
    }

    // Picks a line item at random, weighted by its ratio.
    @NonNull
    private LineItem pickWeighted(@NonNull List<LineItem> lineItems) {
        if (lineItems.size() == 1) {
            return lineItems.get(0);
        }
        int sum = 0;
        for (LineItem lineItem : lineItems) {
            sum += lineItem.ratio;
        }
        LogUtil.d(logTag, "sum = " + sum);
        // All ratios are zero: nextInt(0) would throw IllegalArgumentException, so the first item
        // is taken and zero-weight items keep their current order.
        if (sum == 0) {
            LogUtil.d(logTag, "sum==0, directly return get(0)");
            return lineItems.get(0);
        }
        // random is in 1..sum. Example: ratios 2, 3, 5 give sum 10 and cumulative weights 2, 5,
        // 10. Random 1 or 2 picks index 0, random 4 falls in (2,5] and picks index 1, and 6 to 10
        // picks index 2.
        int random = new Random().nextInt(sum) + 1;
        LogUtil.d(logTag, "random: " + random);
        // Each entry is recomputed from the start by cumulativeWeight, so building the table takes
        // time quadratic in the list size.
        int[] weights = new int[lineItems.size()];
        for (int i = 0; i < weights.length; ++i) {
            weights[i] = cumulativeWeight(i, lineItems);
        }
        int res = -1;
        // The last index is taken without a range test; it is the only range left, because random
        // never exceeds sum.
        for (int i = 0; i < weights.length; ++i) {
            if (i == 0) {
                if (random <= weights[i]) {
                    res = i;
                    break;
                }
            } else if (i == weights.length - 1) {
                res = i;
                break;
            } else {
                if (random > weights[i - 1] && random <= weights[i]) {
                    res = i;
                    break;
                }
            }
        }
        return lineItems.get(res);
    }

    /**
     * Sum of the ratios of items 0 through i inclusive.
     */
    private static int cumulativeWeight(int i, @NonNull List<LineItem> lineItems) {
        int ratio = 0;
        int j;
        for (j = 0; j <= i; ++j) {
            ratio += lineItems.get(j).ratio;
        }
        return ratio;
    }

    /**
     * Registers and starts a bid for every header-bidding line item and returns true if at least
     * one bid started. When offline it returns false, so reset goes straight to the waterfall.
     * headerBiddingTotal ends as the number of bids started, which headerBiddingTimeout compares
     * against.
     */
    private boolean startHeaderBidding() {
        if (!NetworkUtil.isConnected(AdLime.getDefault().getContext())) {
            LogUtil.d(logTag, "HeaderBidding Network Error");
            return false;
        }
        boolean canHeaderBidding = false;
        for (LineItem lineItem: lineItems) {
            if (lineItem.isHeaderBidding()) {
                LogUtil.d(logTag, "LineItem Is HeaderBidding: " + lineItem.description);
                removeStaleAdapter(lineItem);
                if (startHeaderBiddingFor(lineItem)) {
                    canHeaderBidding = true;
                }
                headerBiddingTotal = headerBiddingLineItemIds.size();
            }
        }
        return canHeaderBidding;
    }

    /**
     * Creates or reuses the adapter and asks it to bid. A started bid is added to
     * headerBiddingLineItemIds and tracked as a request once. An adapter that refuses goes to
     * failedLineItemIds. A missing adapter is reported through onBidFailed, whose handleFailure
     * may start the waterfall when no bid is outstanding.
     */
    private boolean startHeaderBiddingFor(@NonNull LineItem lineItem) {
        AdAdapter adapter = getOrCreateAdapter(lineItem);
        if (adapter != null) {
            if (adapter.innerHeaderBidding()) {
                LogUtil.d(logTag, "Start HeaderBidding LineItem: " + lineItem.description);
                if (!requestedLineItemIds.contains(lineItem.medId)) {
                    requestedLineItemIds.add(lineItem.medId);
                    AdLimeTracker.getInstance().trackAdRequest(lineItem, requestIdOf(adapter));
                }
                headerBiddingLineItemIds.add(lineItem.medId);
                return true;
            } else {
                failedLineItemIds.add(lineItem.medId);
                LogUtil.d(logTag, "Cannot HeaderBidding LineItem: " + lineItem.description);
                return false;
            }
        } else {
            String errorMessage = "Failed To Create Adapter, AdUnit Type :" + lineItem.getAdTypeName()
                    + ", Class: " + lineItem.className;
            AdError error = AdError.INVALID_REQUEST().innerMessage(errorMessage);
            onBidFailed(lineItem.medId, error);
            return false;
        }
    }

    /**
     * One waterfall step, run on the main thread by the handler or by onAdLoaded. It first serves
     * a ready ad, then checks for total failure, then starts new loads up to the parallel limit.
     * It runs many times per round, and readyLineItemIds keeps it from restarting the same line
     * item.
     */
    protected void runWaterfall() {
        List<String> pendingIds = getPendingIds();
        String availableMid = null;
        int count = 0;
        AdAdapter adapter;
        // Ready adapters of line items dropped by a config update win outright, and the first one
        // found is reported.
        if (pendingIds != null) {
            for (String mid : pendingIds) {
                adapter = adapters.get(mid);
                if (adapter != null && adapter.innerIsReady()) {
                    if (availableMid == null) {
                        availableMid = mid;
                    }
                    ++count;
                    LogUtil.d(logTag,
                            "Find Removed Ready LineItem: " + findLineItem(mid).description);
                }
            }
        }
        if (count > 0) {
            LogUtil.d(logTag, "Removed Ready Count is " + count);
            notifyLoaded(availableMid);
            return;
        }
        count = 0;
        // Every ready adapter in the current order is marked in readyLineItemIds; availableMid is
        // the first ready one in list order.
        for (LineItem lineItem : lineItems) {
            adapter = getAdapter(lineItem);
            if (adapter != null && adapter.innerIsReady()) {
                if (!readyLineItemIds.contains(lineItem.medId)) {
                    readyLineItemIds.add(lineItem.medId);
                }
                if (availableMid == null) {
                    availableMid = lineItem.medId;
                }
                ++count;
                LogUtil.d(logTag, "Find Ready LineItem: " + lineItem.description);
            }
        }
        // Decides whether to report the first ready ad now. DSPMOB line items, and ECPM priority,
        // wait while some started, unfinished load has a higher eCPM; TIME reports at once.
        // Example under ECPM: an item at 1.5 is ready while a 2.0 load still runs, so the round
        // continues. The first ready item is reported on a later step, once no higher load is in
        // flight. Other priority values fall through and keep loading.
        if (count > 0) {
            LineItem lineItem = findCurrentLineItem(availableMid);
            boolean isDspmobLineItem = lineItem != null && lineItem.getNetwork() == Network.DSPMOB;
            if (isDspmobLineItem) {
                if (!hasHigherEcpm(availableMid)) {
                    notifyLoaded(availableMid);
                    return;
                }
            } else if (priorityType == Priority.TIME) {
                notifyLoaded(availableMid);
                return;
            } else if (priorityType == Priority.ECPM) {
                if (!hasHigherEcpm(availableMid)) {
                    notifyLoaded(availableMid);
                    return;
                }
            }
        }
        // Every line item has failed or timed out, so the round ends with a failure.
        if (allFailed()) {
            LogUtil.d(logTag, "All Failed");
            notifyFailed(AdError.INTERNAL_ERROR().innerMessage("All LineItem Failed"));
            return;
        }
        // Offline with nothing in flight ends the round; if loads are still in flight, the step
        // continues.
        if (!NetworkUtil.isConnected(AdLime.getDefault().getContext())) {
            LogUtil.d(logTag, "Network Is Not Connected");
            if (countActive() == 0) {
                LogUtil.d(logTag, "Load Failed");
                notifyFailed(AdError.NETWORK_ERROR());
                return;
            }
        }
        count = 0;
        boolean hasStarted;
        // Free slots. With loadLimit 3 and one adapter loading, remain is 2, so at most two new
        // line items start. When remain is zero or negative, nothing starts.
        int remain = loadLimit - countActive();
        for (LineItem lineItem : lineItems) {
            if (count >= remain) {
                break;
            }
            // readyLineItemIds doubles as the attempted set. The id is added before the attempt,
            // so a line item that fails to start is not retried this round.
            if (readyLineItemIds.contains(lineItem.medId)) {
                continue;
            }
            readyLineItemIds.add(lineItem.medId);
            hasStarted = true;
            // Drops an old, reloadable adapter so that getOrCreateAdapter builds a fresh one for
            // this request.
            removeStaleAdapter(lineItem);
            adapter = getOrCreateAdapter(lineItem);
            if (adapter != null) {
                // In SHUFFLE mode, header-bidding items bid here in list order instead of up
                // front, and their timeout covers both the bid and the request.
                boolean canHeaderBidding = adUnit.mediation.loadMode == LoadMode.SHUFFLE && lineItem.isHeaderBidding();
                if (canHeaderBidding) {
                    hasStarted = startHeaderBiddingFor(lineItem);
                    if (hasStarted) {
                        scheduleTimeout(lineItem, true);
                    }
                } else if (adapter.innerLoadAd()) {
                    loadStarted = true;
                    scheduleTimeout(lineItem, false);
                    LogUtil.d(logTag, "Start Load LineItem: " + lineItem.description);
                    if (!requestedLineItemIds.contains(lineItem.medId)) {
                        requestedLineItemIds.add(lineItem.medId);
                        AdLimeTracker.getInstance().trackAdRequest(lineItem, requestIdOf(adapter));
                    }
                } else {
                    // innerLoadAd refused, so the item is counted as failed and does not take a
                    // slot.
                    failedLineItemIds.add(lineItem.medId);
                    hasStarted = false;
                    LogUtil.d(logTag, "Cannot Load LineItem: " + lineItem.description);
                }
            } else {
                hasStarted = false;
                String errorMessage = "Failed To Create Adapter, AdUnit Type :" + lineItem.getAdTypeName()
                        + ", Class: " + lineItem.className + ", Do You Add Related SDK?";
                AdError error = AdError.INVALID_REQUEST().innerMessage(errorMessage);
                // onAdFailed records the failure and, while the handler runs, queues another
                // waterfall step.
                onAdFailed(lineItem.medId, error);
            }
            // Only line items that actually started use up a slot, so a failed attempt lets the
            // loop try the next item.
            if (hasStarted) {
                ++count;
            }
        }
        // Re-checked after the start loop, because synchronous failures above may have failed the
        // last line items. When every line item has been attempted and loadStarted is still false,
        // the round fails.
        if (allFailed()) {
            LogUtil.d(logTag, "All Failed");
            notifyFailed(AdError.INTERNAL_ERROR().innerMessage("All LineItem Failed"));
        } else if (readyLineItemIds.size() == lineItems.size() && !loadStarted) {
            notifyFailed(AdError.INTERNAL_ERROR().innerMessage("No LineItem Started"));
        }
    }

    /* package */ final void removeStaleAdapter(@NonNull LineItem lineItem) {
        // Applies only when the unit is not active. Ready adapters are kept, and so are adapters
        // that can't load or bid again. Any other adapter is removed, with a banner's refresh
        // interval saved, so the next getOrCreateAdapter creates a new one.
        if (adUnit.active) {
            return;
        }
        T adapter = getAdapter(lineItem);
        if (adapter == null) {
            return;
        }
        if (adapter.innerIsReady()) {
            return;
        }
        boolean innerCanLoad;
        boolean lineItemIsHeaderBidding = lineItem.isHeaderBidding();
        if (lineItemIsHeaderBidding) {
            innerCanLoad = adapter.innerCanHeaderBidding();
        } else {
            innerCanLoad = adapter.innerCanLoad();
        }
        if (!innerCanLoad) {
            return;
        }
        removeAdapter(adapter, lineItem);
        if (lineItemIsHeaderBidding) {
            LogUtil.d(logTag, "Header Bidding Can Load, Remove Old Adapter");
        } else {
            LogUtil.d(logTag, "Not Header Bidding And Can Load, Remove Old Adapter");
        }
    }

    /**
     * Only removes the adapter from the map; it is not destroyed here.
     */
    private void removeAdapter(@NonNull T adapter, @NonNull LineItem lineItem) {
        adapters.remove(lineItem.medId);
        if (adapter instanceof BannerAd) {
            refreshIntervals.put(lineItem.medId, ((BannerAd) adapter).getRefreshInterval());
        }
    }

    /**
     * Posts a MSG_WATERFALL_TIMEOUT carrying the line item. For a SHUFFLE header bid the delay is
     * request plus bid timeout, for example 3000 + 1000 = 4000 ms; otherwise it is the request
     * timeout alone.
     */
    private void scheduleTimeout(@NonNull LineItem item, boolean canHeaderBidding) {
        Message message = new Message();
        message.what = WaterfallHandler.MSG_WATERFALL_TIMEOUT;
        message.obj = item;
        if (canHeaderBidding) {
            int requestTimeOut;
            if (item.isHeaderBidding()) {
                requestTimeOut = item.getRequestTimeOut() + item.getHeaderBiddingTimeOut();
            } else {
                requestTimeOut = item.getRequestTimeOut();
            }
            handler.sendMessageDelayed(message, requestTimeOut);
        } else {
            handler.sendMessageDelayed(message, item.getRequestTimeOut());
        }
    }

    /* package */ final boolean allFailed() {
        // True when every current line item is in failedLineItemIds or timedOutLineItemIds; an
        // empty lineItems list counts as all failed.
        String mid;
        for (LineItem lineItem : lineItems) {
            mid = lineItem.medId;
            if (!failedLineItemIds.contains(mid) && !timedOutLineItemIds.contains(mid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if some line item priced above the target has an adapter whose load has started and not
     * finished. A target not in lineItems counts as eCPM 0. Line items without an adapter are
     * ignored.
     */
    private boolean hasHigherEcpm(@Nullable String targetMid) {
        LineItem lineItem = findCurrentLineItem(targetMid);
        float targetEcpm = lineItem != null ? lineItem.getEcpm() : 0;
        AdAdapter adapter;
        LoadStatus loadStatus;
        for (LineItem lineItem2 : lineItems) {
            adapter = adapters.get(lineItem2.medId);
            if (adapter == null) {
                continue;
            }
            loadStatus = adapter.getStatus();
            if (loadStatus.isStarted() && !loadStatus.isFinished() && lineItem2.getEcpm() > targetEcpm) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches only the current lineItems, unlike findLineItem, and returns null for a null or
     * dropped mid.
     */
    private LineItem findCurrentLineItem(@Nullable String mid) {
        for (LineItem lineItem : lineItems) {
            if (lineItem.medId.equals(mid)) {
                return lineItem;
            }
        }
        return null;
    }

    /**
     * Counts adapters whose status is started but not finished. It iterates a snapshot list of the
     * map values rather than the live synchronized map.
     */
    protected final int countActive() {
        int count = 0;
        List<AdAdapter> adapterList = new ArrayList<>(adapters.values());
        LoadStatus status;
        AdAdapter adapter;
        for (int i = 0, size = adapterList.size(); i < size; ++i) {
            adapter = adapterList.get(i);
            status = adapter.getStatus();
            if (status.isStarted() && !status.isFinished()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Returns the stored adapter, or else creates one. A new adapter gets this mediator as its
     * listener (the feed listener for FeedAd), any saved banner refresh interval and the
     * header-bidding listener before it is stored. Returns null when the factory builds nothing.
     */
    @Nullable
    protected final T getOrCreateAdapter(@NonNull LineItem lineItem) {
        T adapter = getAdapter(lineItem);
        if (adapter == null) {
            adapter = (T) adapterFactory.createAdapter(lineItem);
            if (adapter != null) {
                if (adapter instanceof FeedAd) {
                    ((FeedAd) adapter).setFeedAdListener(this);
                } else {
                    adapter.setAdListener(this);
                }
                if (adapter instanceof BannerAd
                        && refreshIntervals.containsKey(lineItem.medId)) {
                    int interval = refreshIntervals.get(lineItem.medId);
                    ((BannerAd) adapter).setRefreshInterval(interval);
                }
                adapter.setHeaderBiddingListener(this);
                adapters.put(lineItem.medId, adapter);
            } else {
                LogUtil.e(logTag, "Failed To Create Adapter: " + lineItem.getNetwork()
                        + ", Class: " + lineItem.className + ", Do You Add Related SDK?");
            }
        }
        return adapter;
    }

    /* package */ final T getAdapter(@NonNull LineItem lineItem) {
        // Null when no adapter is stored for the medId.
        if (adapters.containsKey(lineItem.medId)) {
            return adapters.get(lineItem.medId);
        }
        return null;
    }

    /**
     * Reports whether getNextItem has a ready adapter to return.
     */
    @Override
    public final boolean isLoading() {
        return getNextItem() != null;
    }

    /* package */ final List<String> getPendingIds() {
        // Ids in allLineItemIds that are not in the current lineItems, that is, line items dropped
        // by config updates. Returns null before the first refresh, and an empty list after cancel
        // clears allLineItemIds.
        if (allLineItemIds != null) {
            List<String> pending = new ArrayList<>(allLineItemIds);
            for (LineItem lineItem : lineItems) {
                pending.remove(lineItem.medId);
            }
            return pending;
        } else {
            return null;
        }
    }

    /**
     * First ready adapter, checking dropped line items before the current order; null if none is
     * ready.
     */
    @Nullable
    @Override
    public final T getNextItem() {
        AdAdapter adapter;
        List<String> pendingIds = getPendingIds();
        if (pendingIds != null) {
            for (String mid : pendingIds) {
                adapter = adapters.get(mid);
                if (adapter != null && adapter.innerIsReady()) {
                    return (T) adapter;
                }
            }
        }
        for (LineItem lineItem : lineItems) {
            adapter = adapters.get(lineItem.medId);
            if (adapter != null && adapter.innerIsReady()) {
                return (T) adapter;
            }
        }
        return null;
    }

    /**
     * All ready adapters, in the same order that getNextItem checks: dropped line items first,
     * then the current order.
     */
    @Override
    public final List<T> getItems() {
        List<T> result = new ArrayList<>();
        AdAdapter adapter;
        List<String> pending = getPendingIds();
        if (pending != null) {
            for (String mid : pending) {
                adapter = adapters.get(mid);
                if (adapter != null && adapter.innerIsReady()) {
                    result.add((T) adapter);
                }
            }
        }
        for (LineItem lineItem : lineItems) {
            adapter = adapters.get(lineItem.medId);
            if (adapter != null && adapter.innerIsReady()) {
                result.add((T) adapter);
            }
        }
        return result;
    }

    /**
     * Detaches both listeners, stops the handler, drops its queued steps, timeouts and bid timer,
     * then detaches and destroys every stored adapter.
     */
    @Override
    public final void cancel() {
        LogUtil.d(logTag, "destroy");
        listener = null;
        fallbackListener = null;
        handler.removeCallbacks(headerBiddingTimeout);
        handler.stopped = true;
        handler.removeMessages(WaterfallHandler.MSG_WATERFALL);
        handler.removeMessages(WaterfallHandler.MSG_WATERFALL_TIMEOUT);
        for (T adapter : adapters.values()) {
            if (adapter instanceof FeedAd) {
                ((FeedAd) adapter).setFeedAdListener(null);
            } else {
                adapter.setAdListener(null);
            }
            adapter.setHeaderBiddingListener(null);
            adapter.innerDestroy();
        }
        if (allLineItemIds != null) {
            allLineItemIds.clear();
        }
    }

    /* package */ final void notifyLoaded(@Nullable String mid) {
        // Always stops the handler and clears queued work. Only the first notify of a round
        // reaches the app; it clears running so that reset can start the next round. listener
        // takes precedence over fallbackListener.
        handler.removeCallbacks(headerBiddingTimeout);
        handler.stopped = true;
        handler.removeMessages(WaterfallHandler.MSG_WATERFALL);
        handler.removeMessages(WaterfallHandler.MSG_WATERFALL_TIMEOUT);
        if (!notified) {
            notified = true;
            running = false;
            if (listener != null) {
                listener.onAdLoaded(mid);
            } else if (fallbackListener != null) {
                fallbackListener.onAdLoaded(mid);
            }
            LineItem lineItem = findCurrentLineItem(mid);
            if (lineItem != null) {
                LogUtil.d(logTag, "Notify App Loaded, LineItem: " + lineItem.description);
            }
            AdLimeTracker.getInstance().trackAdUnitLoaded(adUnit);
        }
    }

    /* package */ final void notifyFailed(@NonNull AdError error) {
        // Uses the same once-per-round guard as notifyLoaded. The error is stamped with the unit
        // id and name and reported with an empty mid.
        handler.removeCallbacks(headerBiddingTimeout);
        handler.stopped = true;
        handler.removeMessages(WaterfallHandler.MSG_WATERFALL);
        handler.removeMessages(WaterfallHandler.MSG_WATERFALL_TIMEOUT);
        if (!notified) {
            notified = true;
            error.innerAdUnitId(adUnit.adUnitId)
                    .innerAdUnitName(adUnit.name);
            running = false;
            if (listener != null) {
                listener.onAdFailed("", error);
            } else if (fallbackListener != null) {
                fallbackListener.onAdFailed("", error);
            }
            LogUtil.d(logTag, "Notify App Failed");
            AdLimeTracker.getInstance().trackAdUnitFailedToLoad(adUnit, error);
        }
    }

    /**
     * Searches knownLineItems, so line items dropped by a config update are still found.
     */
    @Override
    @Nullable
    public final LineItem findLineItem(@NonNull String mid) {
        for (LineItem lineItem : knownLineItems) {
            if (lineItem.medId.equals(mid)) {
                return lineItem;
            }
        }
        return null;
    }

    private String getRequestId(@NonNull LineItem lineItem) {
        return requestIdOf(adapters.get(lineItem.medId));
    }

    /* package */ String getRequestId(@Nullable AdAdapter adapter) {
        return requestIdOf(adapter);
    }

    /* package */ static String requestIdOf(@Nullable AdAdapter adapter) {
        // Empty string when there is no adapter.
        if (adapter != null) {
            return adapter.getLineItemRequestId();
        }
        return "";
    }

    /**
     * Clears an earlier timeout for the line item, so a late load is no longer counted by
     * allFailed. Loads that arrive after the round ended are still tracked. On the main thread the
     * next step runs directly. From another thread the step is queued, replacing any queued step,
     * so several callbacks collapse into one run.
     */
    @Override
    public void onAdLoaded(String mid) {
        timedOutLineItemIds.remove(mid);
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            if (!notified) {
                LogUtil.d(logTag, "onAdLoaded, LineItem: " + lineItem.description);
            }
            AdLimeTracker.getInstance().trackAdLoaded(lineItem, getRequestId(lineItem));
        }
        if (!notified) {
            AdAdapter adapter = adapters.get(mid);
            if (adapter != null) {
                long time = adapter.getStatus().getLoadDuration();
                LogUtil.d(logTag, "Load Success SpentTime is " + time + "ms, time is " + (time / 1000F) + "s");
            }
        }
        if (!running) {
            return;
        }
        boolean isUIThread = Looper.myLooper() == Looper.getMainLooper();
        if (isUIThread) {
            runWaterfall();
        } else if (!handler.stopped) {
            handler.removeMessages(WaterfallHandler.MSG_WATERFALL);
            handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
        }
    }

    /**
     * Goes through notifyShown, which tracks a shown event.
     */
    @Override
    public final void onAdClicked(String mid) {
        notifyShown(mid, null);
    }

    @Override
    public final void onFeedLoaded(String mid, @Nullable Feed feed) {
        notifyShown(mid, feed);
    }

    /**
     * Shared by onAdClicked and onFeedLoaded. Tracks a shown event for a current line item, then
     * calls listener.onAdClicked, or the fallback's onFeedLoaded with the feed when no listener is
     * set.
     */
    private void notifyShown(String mid, Feed feed) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onAdShown, LineItem: " + lineItem.description);
            AdLimeTracker.getInstance().trackAdShown(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            listener.onAdClicked(mid);
        } else if (fallbackListener != null) {
            fallbackListener.onFeedLoaded(mid, feed);
        }
    }

    /**
     * Goes through notifyClicked.
     */
    @Override
    public final void onAdClosed(String mid) {
        notifyClicked(mid, null);
    }

    @Override
    public final void onFeedRefreshed(String mid, @Nullable Feed feed) {
        notifyClicked(mid, feed);
    }

    /**
     * Shared by onAdClosed and onFeedRefreshed. It only logs, with no tracker event, then calls
     * listener.onAdClosed or the fallback's onFeedRefreshed.
     */
    private void notifyClicked(String mid, Feed feed) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onAdClicked, LineItem: " + lineItem.description);
        }
        if (listener != null) {
            listener.onAdClosed(mid);
        } else if (fallbackListener != null) {
            fallbackListener.onFeedRefreshed(mid, feed);
        }
    }

    /**
     * Goes through notifyClosed.
     */
    @Override
    public final void onAdExpanded(String mid) {
        notifyClosed(mid, null);
    }

    @Override
    public final void onFeedRemoved(String mid, @Nullable Feed feed) {
        notifyClosed(mid, feed);
    }

    /**
     * Shared by onAdExpanded and onFeedRemoved. Tracks a close event, then calls
     * listener.onAdExpanded or the fallback's onFeedRemoved.
     */
    private void notifyClosed(String mid, Feed feed) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onAdClosed, LineItem: " + lineItem.description);
            AdLimeTracker.getInstance().trackAdClosed(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            listener.onAdExpanded(mid);
        } else if (fallbackListener != null) {
            fallbackListener.onFeedRemoved(mid, feed);
        }
    }

    /**
     * Load failure path; header-bid failures reach handleFailure through onBidFailed instead.
     */
    @Override
    public void onAdFailed(String mid, AdError error) {
        handleFailure(mid, error, false);
    }

    /**
     * Stamps the error with network, unit and line item details (current line items only) and
     * tracks it. The id is marked failed even after the round has ended. During a round, a failed
     * bid starts the waterfall only when no bids are outstanding and the handler is still stopped.
     * A failed load queues another step if the handler is running.
     */
    private void handleFailure(String mid, @NonNull AdError error, boolean headerBidding) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            error.innerNetwork(lineItem.getNetwork())
                    .innerAdUnitId(adUnit.adUnitId)
                    .innerAdUnitName(adUnit.name)
                    .innerLineItemParams(lineItem.description);
            if (!notified) {
                LogUtil.e(logTag, "onAdFailedToLoad, LineItem: " + lineItem.description
                        + ", Error is:\n" + error.toString());
            }
            AdLimeTracker.getInstance().trackAdFailedToLoad(lineItem, getRequestId(lineItem), error);
        }
        if (!notified) {
            AdAdapter adapter = adapters.get(mid);
            if (adapter != null) {
                long time = adapter.getStatus().getFailDuration();
                LogUtil.e(logTag, "Load Failed SpentTime Is " + time + "ms, time is " + (time / 1000F));
            }
        }
        this.failedLineItemIds.add(mid);
        if (!running) {
            return;
        }
        if (headerBidding) {
            LogUtil.d(logTag, "isHeaderBidding LineItem Failed");
            if (headerBiddingLineItemIds.isEmpty()) {
                LogUtil.d(logTag, "mHeaderBiddingLineItemIdList Is Empty");
                if (handler.stopped) {
                    LogUtil.d(logTag, "All HeaderBidding Finish, Start Normal Waterfall");
                    handler.stopped = false;
                    handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
                }
            }
        } else if (!handler.stopped) {
            handler.removeMessages(WaterfallHandler.MSG_WATERFALL);
            handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
        }
    }

    /**
     * listener must implement RewardedVideoListener, or the cast throws ClassCastException; the
     * fallback listener gets no video events.
     */
    @Override
    public final void onVideoStarted(String mid) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onVideoStarted, LineItem: " + lineItem.description);
            AdLimeTracker.getInstance().trackVideoStarted(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardedVideoListener) listener).onVideoStarted(mid);
        }
    }

    @Override
    public final void onVideoCompleted(String mid) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onVideoCompleted, LineItem: " + lineItem.description);
            AdLimeTracker.getInstance().trackVideoCompleted(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardedVideoListener) listener).onVideoCompleted(mid);
        }
    }

    @Override
    public final void onRewardEarned(String mid, RewardedVideoAd.RewardItem rewardItem) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onRewarded, LineItem: " + lineItem.description);
            AdLimeTracker.getInstance().trackRewarded(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardedVideoListener) listener).onRewardEarned(mid, rewardItem);
        }
    }

    /**
     * Tracked as a reward failure before being forwarded as onVideoClosed.
     */
    @Override
    public final void onVideoClosed(String mid) {
        LineItem lineItem = findCurrentLineItem(mid);
        if (lineItem != null) {
            LogUtil.d(logTag, "onRewardFailed, LineItem: " + lineItem.description);
            AdLimeTracker.getInstance().trackRewardFailed(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardedVideoListener) listener).onVideoClosed(mid);
        }
    }

    /**
     * Writes the bid's eCPM into the known line item and rebuilds its text and description, so
     * later sorting and hasHigherEcpm use the bid price. Outside SHUFFLE the list is re-sorted.
     * Once the last outstanding bid answers during a round, a waterfall step is queued, whether or
     * not the handler was stopped. In SHUFFLE mode the waterfall is already running and the order
     * is left alone.
     */
    @Override
    public void onBidResponse(@NonNull String mid, @NonNull HeaderBiddingResponse response) {
        float biddingEcpm = (float) response.getECPM();
        LineItem lineItem = findLineItem(mid);
        lineItem.ecpm = biddingEcpm;
        lineItem.ecpmText = String.valueOf(lineItem.ecpm);
        lineItem.updateDescription();
        LogUtil.d(logTag, "onHeaderBiddingSuccess, eCPM: " + biddingEcpm);
        AdAdapter adapter = adapters.get(mid);
        if (adapter != null) {
            LoadStatus status = adapter.getStatus();
            long time = status.headerBidStartTime - status.headerBidRequestTime;
            LogUtil.d(logTag, "HeaderBidding Success SpentTime is " + time + "ms, time is " + (time / 1000F) + "s");
        }
        if (adUnit.mediation.loadMode != LoadMode.SHUFFLE) {
            LogUtil.d(logTag, "Not Shuffle Mode, Sort LineItemList");
            Collections.sort(lineItems);
            String loadMode = adUnit.mediation.loadMode.getDisplayName();
            LogUtil.d(logTag, "===== " + loadMode + ", BidSuccess Sorted LineItem List Is: =====");
            for (LineItem lineItem1 : lineItems) {
                LogUtil.d(logTag, lineItem1.description);
            }
            LogUtil.d(logTag, "===== " + loadMode + ", BidSuccess Sorted LineItem List End. =====");
            headerBiddingLineItemIds.remove(mid);
            if (headerBiddingLineItemIds.isEmpty() && running) {
                LogUtil.d(logTag, "All HeaderBidding Finish, Do Normal Waterfall");
                if (handler.stopped) {
                    handler.stopped = false;
                    handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
                } else if (!handler.stopped) {
                    handler.removeMessages(WaterfallHandler.MSG_WATERFALL);
                    handler.sendEmptyMessage(WaterfallHandler.MSG_WATERFALL);
                }
            }
        } else {
            LogUtil.d(logTag, "Shuffle Mode, Don't Sort LineItemList");
        }
    }

    /**
     * Removes the bid from the outstanding set before handleFailure, which checks whether it was
     * the last one.
     */
    @Override
    public void onBidFailed(@NonNull String mid, @NonNull AdError error) {
        LogUtil.e(logTag, "onHeaderBiddingFailed: " + error.toString());
        AdAdapter adapter = adapters.get(mid);
        if (adapter != null) {
            LoadStatus status = adapter.getStatus();
            long time = status.lastLoadedTime - status.headerBidRequestTime;
            LogUtil.e(logTag, "HeaderBidding Failed SpentTime is " + time + "ms, time is " + (time / 1000F) + "s");
        }
        headerBiddingLineItemIds.remove(mid);
        handleFailure(mid, error, true);
    }

    /**
     * Main-looper handler for waterfall steps and per-line-item timeouts. It holds the mediator
     * weakly, so queued messages don't keep it reachable. It drops every message while stopped,
     * and the mediator sets stopped directly.
     */
    protected static final class WaterfallHandler extends Handler {
        static final int MSG_WATERFALL = 0x1000;
        static final int MSG_WATERFALL_TIMEOUT = 0x1001;
        private WeakReference<AdMediator> mediatorRef;
        /**
         * Starts true, so no message is processed until a round unstops the handler.
         */
        private boolean stopped = true;

        WaterfallHandler(AdMediator mediator, Looper looper) {
            super(looper);
            mediatorRef = new WeakReference<>(mediator);
        }

        /**
         * A timeout for a line item whose adapter isn't ready marks it timed out, then a step
         * runs. A later successful load removes the mark in onAdLoaded.
         */
        @Override
        public final void handleMessage(Message msg) {
            if (stopped) {
                return;
            }
            AdMediator mediator = mediatorRef.get();
            if (mediator == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WATERFALL:
                    mediator.runWaterfall();
                    break;
                case MSG_WATERFALL_TIMEOUT:
                    LineItem lineItem = (LineItem) msg.obj;
                    AdAdapter adapter = mediator.getAdapter(lineItem);
                    if (!adapter.innerIsReady()) {
                        mediator.timedOutLineItemIds.add(lineItem.medId);
                    }
                    // Logged only when the line item has not already failed.
                    if (!mediator.failedLineItemIds.contains(lineItem.medId)) {
                        LogUtil.e(mediator.logTag, "Load TimeOut, LineItem: " + lineItem.description);
                    }
                    mediator.runWaterfall();
                    break;
            }
        }
    }
}
