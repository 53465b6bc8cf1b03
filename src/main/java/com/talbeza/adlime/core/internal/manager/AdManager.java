/*
 * Runs the load cycle for one ad unit. loadAd checks the unit ID and the SDK state. requestAdUnit
 * then fetches the unit config asynchronously, creates or reuses an AdUnitLoader, and registers
 * this manager as that loader's listener. The loader's events are passed on to whichever of the
 * two public listeners is set. Failures go through notifyLoadFailed, and when canRetry allows, a
 * main-looper Handler runs loadAd again after five seconds. Listener callbacks go through
 * runOnMainThread, and exceptions they throw are caught and printed rather than propagated.
 * Subclasses supply adapters through createAd and read results through getAd and getAdList.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.ad.CLConfig;
import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.FeedAdListener;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.config.ConfigRequest;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.factory.AdapterLoader;
import com.talbeza.adlime.core.internal.listener.FeedListener;
import com.talbeza.adlime.core.internal.listener.RewardedVideoListener;
import com.talbeza.adlime.core.internal.loader.AdUnitLoader;
import com.talbeza.adlime.core.internal.loader.AdMediator;
import com.talbeza.adlime.core.internal.loader.AdapterFactory;
import com.talbeza.adlime.core.internal.loader.ParallelCacheLoader;
import com.talbeza.adlime.core.internal.loader.SequentialCacheLoader;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;

import java.util.List;

/**
 * Generic over the adapter type the loader yields, so getAd and getAdList return the subclass's
 * concrete adapter without casts.
 */
public abstract class AdManager<T extends AdAdapter> implements FeedListener, RewardedVideoListener {
    // ==== Internal Fields ====
    private final int defaultIndex = 0;
    protected Context context;
    /**
     * Copied onto the AdUnit's active field each time requestAdUnit receives a config with
     * available line items.
     */
    public boolean testMode = false;
    /**
     * Only matters when clConfig is null: true forces SequentialCacheLoader even if the unit has
     * useCache enabled.
     */
    @Deprecated
    public boolean legacyFlag;
    /**
     * Prefix for log output; subclasses may replace it in their constructor, and setAdUnitId then
     * appends "_" plus the unit ID to whatever value it holds.
     */
    protected String logTag = "Base";

    // ==== AdManager Fields ====
    String adUnitId;
    /**
     * Latest config from ConfigRequest; stays null until the first non-null fetch result and is
     * replaced only when a new config differs by equals.
     */
    AdUnit adUnit;
    /**
     * True while a config request is outstanding, so loadAd calls made during the fetch return
     * without starting a second request.
     */
    boolean fetchingAdUnit;
    /**
     * The two setters keep at most one of adListener and feedAdListener non-null, and every relay
     * checks adListener first.
     */
    public AdListener adListener;
    public FeedAdListener feedAdListener;
    protected NetworkConfigs networkConfigs;
    /**
     * Created once, on the first config with available line items, and reused after that; later
     * differing configs reach it through updateAdUnit.
     */
    AdUnitLoader<T> adLoader;
    /**
     * Its presence decides two things: requestAdUnit builds a ParallelCacheLoader, and canRetry
     * allows retries.
     */
    public CLConfig clConfig;
    private Handler mainHandler;

    AdManager(Context context) {
        this.context = context;
        // Bound to the main looper, so scheduled retries and posted callbacks run on the main
        // thread whichever thread called.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                if (msg.what == defaultIndex) {
                    loadAd();
                }
            }
        };
    }

    // ==== Initial ====
    public final void setCacheCount(int cacheCount) {
        // Zero or negative counts are ignored and clConfig is left as it was. The count affects
        // the choice of loader only if it is set before the first valid config creates adLoader.
        if (cacheCount <= 0) {
            return;
        }

        if (clConfig == null) {
            clConfig = new CLConfig();
        }
        clConfig.setCacheCount(cacheCount);
    }

    public final void setNetworkConfigs(NetworkConfigs networkConfigs) {
        this.networkConfigs = networkConfigs;
    }

    // ==== Public Methods ====
    public final void setAdUnitId(String adUnitId) {
        // The tag grows from its current value, so with the default prefix and ID "x" it becomes
        // "Base_x".
        this.adUnitId = adUnitId;
        // AdUnit ID As LogTag, Easy To Check The Logs.
        logTag = logTag.concat("_").concat(adUnitId);
        LogUtil.d(logTag, "InitAd");
    }

    public final void setAdListener(AdListener listener) {
        // Setting one listener kind clears the other, so each event reaches at most one listener.
        if (feedAdListener != null) {
            LogUtil.e(logTag, "You Have setFeedAdListener Already, AdListener Will Override FeedAdListener.");
            feedAdListener = null;
        }
        adListener = listener;
    }

    public final void setFeedAdListener(FeedAdListener listener) {
        if (adListener != null) {
            LogUtil.e(logTag, "You Have setAdListener Already, FeedAdListener Will Override AdListener.");
            adListener = null;
        }
        feedAdListener = listener;
    }

    /**
     * Also run by mainHandler when a scheduled retry fires. An empty ID fails with no retry. An
     * uninitialized SDK fails and, if canRetry allows, retries after five seconds.
     */
    public final void loadAd() {
        // AdUnit ID Is Null Or Empty.
        if (TextUtils.isEmpty(adUnitId)) {
            notifyLoadFailed(AdError.INVALID_REQUEST(), "AdUnit ID Is Null Or Empty.");
            return;
        }
        // SDK Not Init, Return
        if (!AdLime.getDefault().isInited()) {
            notifyLoadFailed(AdError.INVALID_REQUEST(), "Sdk Is Not Initialized.");
            if (canRetry()) {
                scheduleRetry();
            }
            return;
        }
        // Request AdUnit Config
        requestAdUnit();
    }

    // 获取 AdUnit 配置，开启或读取 AdLoader 去拉取广告
    private void requestAdUnit() {
        // AdLoader 正在加载中，只更新回调
        AdUnitLoader<T> currentLoader = adLoader;
        // A loader is already usable, so no new config is fetched. startLoading re-registers this
        // manager according to whichever listener is set now.
        if (currentLoader != null && currentLoader.isAvailable()) {
            LogUtil.d(logTag, "Is Loading");
            startLoading();
            return;
        }
        // AdUnit 配置正在获取中
        if (fetchingAdUnit) {
            LogUtil.d(logTag, "Is Fetching AdUnit Config");
            return;
        }
        // 无网络，退出此次请求
        if (!NetworkUtil.isNetworkConnected(context.getApplicationContext())) {
            // The network check fails before fetchingAdUnit is set, so the flag is never left
            // raised on this path.
            notifyLoadFailed(AdError.NETWORK_ERROR(), "Network is Not Connected");
            if (canRetry()) {
                scheduleRetry();
            }
            return;
        }
        // Set before the async request and cleared at the end of the callback on both the success
        // and failure branches.
        fetchingAdUnit = true;
        LogUtil.d(logTag, "LoadAd");

        LogUtil.d(logTag, "Request AdUnit Config");
        // Listener notifications inside this callback go through runOnMainThread, so they reach
        // the app on the main thread whichever thread runs the callback.
        ConfigRequest.getInstance().requestAdUnit(context.getApplicationContext(), adUnitId, new ConfigRequest.AdUnitCallback() {
            @Override
            public final void onAdUnitLoaded(AdUnit configAdUnit) {
                // A null config counts as a fetch failure and may schedule a retry. Any earlier
                // adUnit and loader are kept unchanged.
                if (configAdUnit == null) {
                    // 获取 AdUnit 信息失败
                    LogUtil.d(logTag, "Request AdUnit Failed");
                    notifyLoadFailed(AdError.INTERNAL_ERROR(), "Failed to get AdUnit.");
                    if (canRetry()) {
                        scheduleRetry();
                    }
                } else {
                    LogUtil.d(logTag, "Request AdUnit Success");
                    // 如果 AdUnit 不存在则直接使用最新的 AdUnit 信息；如果 AdUnit 存在则比对新信息和原信息是否不同，不同则覆盖，相同则不覆盖。
                    if (adUnit == null) {
                        adUnit = configAdUnit;
                    } else if (!adUnit.equals(configAdUnit)) {
                        // A differing config replaces the stored one and is forwarded to an
                        // existing loader so it works from the new line items.
                        adUnit = configAdUnit;
                        if (adLoader != null) {
                            // 当 AdUnit 更新时，通知 AdLoader
                            adLoader.updateAdUnit(adUnit);
                        }
                    }
                    // 判断 AdUnit 的有效性，否则退出此次请求
                    AdUnit currentAdUnit = adUnit;
                    // An empty list of available line items reports failure without consulting
                    // canRetry, so no retry is scheduled here.
                    if (currentAdUnit == null || currentAdUnit.getAvailableLineItems().isEmpty()) {
                        LogUtil.d(logTag, "AdUnit Is Null Or Has No LineItem");
                        notifyLoadFailed(AdError.INVALID_REQUEST(), "AdUnit Is Null Or Has No LineItem.");
                    } else {
                        currentAdUnit.active = testMode;
                        LogUtil.d(logTag, "AdUnit is valid, name is " + currentAdUnit.name);

                        // The loader type is chosen only once. A non-null clConfig gives
                        // ParallelCacheLoader, legacyFlag or a unit with useCache false gives
                        // SequentialCacheLoader, and anything else gives AdMediator. For example,
                        // null clConfig, legacyFlag false and useCache true gives AdMediator.
                        // Every factory delegates to createAd, so subclass overrides apply.
                        if (adLoader == null) {
                            if (clConfig != null) {
                                adLoader = new ParallelCacheLoader<>(currentAdUnit, clConfig, new AdapterFactory() {
                                    @Override
                                    public final AdAdapter createAdapter(LineItem lineItem) {
                                        return createAd(lineItem);
                                    }
                                });
                            } else if (legacyFlag || !currentAdUnit.useCache) {
                                adLoader = new SequentialCacheLoader<>(currentAdUnit, new AdapterFactory() {
                                    @Override
                                    public final AdAdapter createAdapter(LineItem lineItem) {
                                        return createAd(lineItem);
                                    }
                                });
                            } else {
                                adLoader = new AdMediator<>(currentAdUnit, new AdapterFactory() {
                                    @Override
                                    public final AdAdapter createAdapter(LineItem lineItem) {
                                        return createAd(lineItem);
                                    }
                                });
                            }
                        }

                        // AdLoader 开始加载广告
                        startLoading();
                        // startLoading runs before reset, so any events the loader raises from
                        // reset already have a listener.
                        adLoader.reset();
                    }
                }
                // Reached on every outcome of the callback, which allows later loadAd calls to
                // fetch the config again.
                fetchingAdUnit = false;
            }
        });
    }

    /**
     * Only managers with a clConfig, or BannerAd instances, retry; all others report a failure
     * once.
     */
    final boolean canRetry() {
        return clConfig != null || this instanceof BannerAd;
    }

    void scheduleRetry() {
        // Clearing pending messages first keeps at most one retry queued, so repeated failures
        // within the 5000 ms window do not stack reloads.
        mainHandler.removeMessages(defaultIndex);
        mainHandler.sendEmptyMessageDelayed(defaultIndex, 5000L);
    }

    /**
     * 设置 AdLoader 的回调
     */
    private void startLoading() {
        // The feed listener wins here. With neither listener set, setListener is still called with
        // this manager. Callers reach this only once adLoader is non-null.
        if (feedAdListener != null) {
            adLoader.setFeedListener(this);
        } else {
            adLoader.setListener(this);
        }
    }

    /**
     * Subclasses override this to configure or reject adapters; its result, including null, is
     * what the loader's factory returns.
     */
    protected AdAdapter createAd(LineItem lineItem) {
        return AdapterLoader.createLineItemAdapter(context, lineItem);
    }

    /**
     * 请求广告失败时调用
     */
    private void notifyLoadFailed(final AdError error, final String innerMessage) {
        // The log line is written on the calling thread; everything else happens in the runnable
        // on the main thread.
        LogUtil.d(logTag, "onAdFailedToLoad: " + innerMessage);
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // Built inside the runnable, so adUnit is read at delivery time; the name is an
                // empty string before any config has loaded.
                AdError innerError = error.innerMessage(innerMessage)
                        .innerAdUnitId(adUnitId)
                        .innerAdUnitName(adUnit != null ? adUnit.name : "");

                // The subclass hook and the listener are in separate try blocks, so a throwing
                // hook does not stop the listener notification or the tracking.
                try {
                    onLoadFailure();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

                try {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(innerError);
                    } else if (feedAdListener != null) {
                        feedAdListener.onAdFailedToLoad(innerError);
                    }

                    AdUnit currentAdUnit = adUnit;
                    if (currentAdUnit == null) {
                        LogUtil.d(logTag, "onAdFailedToLoad, AdUnit Is Null");
                        // Tracking needs an AdUnit, so a stand-alone one is built from the ID when
                        // no config has been fetched yet.
                        currentAdUnit = AdUnit.create(adUnitId);
                    }

                    // Every failure reported here is tracked as one request plus one failure for
                    // the unit.
                    AdLimeTracker.getInstance().trackAdUnitRequest(currentAdUnit);
                    AdLimeTracker.getInstance().trackAdUnitFailedToLoad(currentAdUnit, innerError);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final boolean isAdReady() {
        AdUnitLoader<T> currentLoader = adLoader;
        return currentLoader != null && currentLoader.isLoading();
    }

    /**
     * 获取广告内容，供子类使用
     */
    @Nullable
    protected final T getAd() {
        AdUnitLoader<T> currentLoader = adLoader;
        // Null until a config with line items has created a loader.
        return currentLoader != null ? currentLoader.getNextItem() : null;
    }

    /**
     * 获取已就绪广告的 LineItem
     */
    public final ILineItem getReadyLineItem() {
        // Null whenever getAd has no next item.
        T ad = getAd();
        if (ad != null) {
            return ad.getReadyLineItem();
        }
        return null;
    }

    @Nullable
    final List<T> getAdList() {
        AdUnitLoader<T> currentLoader = adLoader;
        // Returns null, not an empty list, before a loader exists.
        return currentLoader != null ? currentLoader.getItems() : null;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Cancels the loader and removes any queued retry so no reload fires later; adLoader,
        // adUnit and the listeners stay set.
        LogUtil.d(logTag, "destroy");
        AdUnitLoader<T> currentLoader = adLoader;
        if (currentLoader != null) {
            currentLoader.cancel();
        }
        mainHandler.removeMessages(defaultIndex);
    }

    final void runOnMainThread(final Runnable runnable) {
        // Runs inline when already on the main thread, so main-thread callers get callbacks
        // synchronously; from any other thread the runnable is posted to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Subclass hook, run on the main thread before the listener hears of a load; the default does
     * nothing.
     */
    protected void onLoadSuccess() {

    }

    /**
     * Subclass hook, run on the main thread before the listener hears of a failure from either
     * notifyLoadFailed or onAdFailed; the default does nothing.
     */
    protected void onLoadFailure() {

    }

    // ==== AdEvent Callback ====
    @Override
    public final void onAdLoaded(String lineItemId) {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    onLoadSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    } else if (feedAdListener != null) {
                        feedAdListener.onAdLoaded();
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onAdClicked(String lineItemId) {
        notifyAdShown(lineItemId, null);
    }

    @Override
    public final void onFeedLoaded(String lineItemId, @Nullable Feed feed) {
        notifyAdShown(lineItemId, feed);
    }

    /**
     * Plain listeners get no argument; feed listeners receive the Feed exactly as passed in, which
     * may be null.
     */
    protected void notifyAdShown(String lineItemId, final Feed feed) {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdShown();
                    } else if (feedAdListener != null) {
                        feedAdListener.onAdShown(feed);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onAdClosed(String lineItemId) {
        notifyAdClicked(null);
    }

    @Override
    public final void onFeedRefreshed(String lineItemId, @Nullable Feed feed) {
        notifyAdClicked(feed);
    }

    private void notifyAdClicked(final Feed feed) {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    } else if (feedAdListener != null) {
                        feedAdListener.onAdClicked(feed);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdExpanded(String lineItemId) {
        notifyAdClosed(null);
    }

    @Override
    public final void onFeedRemoved(String lineItemId, @Nullable Feed feed) {
        notifyAdClosed(feed);
    }

    /**
     * The tracker call after runOnMainThread executes on the caller's thread and reads adUnit as
     * it is then; when called off the main thread it can run before the posted listener call.
     */
    private void notifyAdClosed(final Feed feed) {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    } else if (feedAdListener != null) {
                        feedAdListener.onAdClosed(feed);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
        // Notify Tracker
        AdLimeTracker.getInstance().trackAdUnitClosed(adUnit);
    }

    @Override
    public final void onAdFailed(String linteItemId, final AdError error) {
        // Loader failures pass the loader's error through unchanged: no unit ID or name is added,
        // and nothing is tracked or retried, unlike notifyLoadFailed.
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    onLoadFailure();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                
                try {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(error);
                    } else if (feedAdListener != null) {
                        feedAdListener.onAdFailedToLoad(error);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onVideoStarted(String lineItemId) {
        // Rewarded events are dropped unless adListener is a RewardedVideoAdListener; the same
        // test guards the other rewarded callbacks below.
        if (isRewardedListener()) {
            runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ((RewardedVideoAdListener) adListener).onVideoStarted();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public final void onVideoCompleted(String lineItemId) {
        if (isRewardedListener()) {
            runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ((RewardedVideoAdListener) adListener).onVideoCompleted();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public final void onRewardEarned(String lineItemId, final RewardedVideoAd.RewardItem result) {
        if (isRewardedListener()) {
            runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        RewardedVideoAd.RewardItem rewardItem = result;
                        // When the unit sets applyAllNetworks, the reward type and amount
                        // configured on the unit replace the reward the network reported.
                        if (adUnit.applyAllNetworks) {
                            // 使用 AdUnit 中配置的奖励
                            rewardItem = new RewardedVideoAd.RewardItem(adUnit.rewardItem, adUnit.rewardNum);
                        }

                        // A null reward logs an empty string and is still passed to the listener.
                        LogUtil.d(logTag, "onRewarded: " + (rewardItem != null ? rewardItem.toString() : ""));
                        ((RewardedVideoAdListener) adListener).onRewarded(rewardItem);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public final void onVideoClosed(String lineItemId) {
        if (isRewardedListener()) {
            runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ((RewardedVideoAdListener) adListener).onRewardFailed();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private boolean isRewardedListener() {
        AdListener listener = adListener;
        // Reads the field once, so the null check and the type test see the same listener.
        return listener != null && listener instanceof RewardedVideoAdListener;
    }
}
