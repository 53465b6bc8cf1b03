/*
 * Loads a rewarded video ad by sending a bid request and reading the first bid of the first seat.
 * It accepts the bid only when its creative type is "vast" and its markup is non-empty. The VAST
 * markup is taken from VastCache or parsed, and its media file is downloaded; only then does ready
 * become true and onAdLoaded get posted. show() registers a forwarding listener under adTag and
 * starts VastActivity, and that listener reposts each event to the app's listener on the main
 * thread. The loading, ready, showing and destroyed flags decide which calls to load and show
 * proceed.
 */
package com.talbeza.adlime.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talbeza.adlime.exchange.bid.BidRequestFactory;
import com.talbeza.adlime.exchange.bid.BidRequestHelper;
import com.talbeza.adlime.exchange.bid.item.Bid;
import com.talbeza.adlime.exchange.bid.BidResponse;
import com.talbeza.adlime.exchange.http.AdHttpClient;
import com.talbeza.adlime.exchange.util.CrTypeParser;
import com.talbeza.adlime.exchange.util.HttpErrorMapper;
import com.talbeza.adlime.exchange.util.AdLog;
import com.talbeza.adlime.exchange.inner.vast.VastActivity;
import com.talbeza.adlime.exchange.inner.vast.VastCache;
import com.talbeza.adlime.exchange.inner.vast.VastListenerRegistry;
import com.talbeza.adlime.exchange.inner.vast.download.VastDownloader;
import com.talbeza.adlime.exchange.inner.vast.model.VastAd;
import com.talbeza.adlime.exchange.inner.vast.model.VastAdParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * RewardedVideoAdクラス
 */
public class ExchangeRewardedVideoAd {

    /**
     * Set when a request starts; cleared on each failure path and when the media download
     * finishes, so overlapping loads are ignored.
     */
    private boolean loading;
    /**
     * Set true only by a successful media download; while true, load returns early and show may
     * proceed.
     */
    private boolean ready;
    /**
     * Checked only by load.
     */
    private boolean destroyed;
    private Context context;
    /**
     * Bound to the main looper; every notify method posts through it so app callbacks run on the
     * UI thread.
     */
    private Handler mainHandler;

    /**
     * Set by show and cleared only when the forwarding listener receives onAdClosed.
     */
    private boolean showing;

    /**
     * Sent as the floor price in the video bid request.
     */
    private float bidFloor;
    private ExchangeRewardedVideoAdListener listener;

    /**
     * Holds the VAST markup string itself; it is the VastCache key, the registry key and the tag
     * passed to VastActivity.
     */
    private String adTag;
    private boolean skipEnabled;

    private int orientation = 1;

    /**
     * Created on the first show and reused on later shows.
     */
    private ExchangeRewardedVideoAdListener vastListener;

    private final String TAG = "ExchangeRewardedVideoAd";

    public ExchangeRewardedVideoAd(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setBidFloor(float bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setListener(ExchangeRewardedVideoAdListener listener) {
        this.listener = listener;
    }


    /**
     * 広告を取得して動画の事前ロード
     */
    public void load() {
        // A second load while a request or download is in flight, or after destroy, does nothing.
        if (loading || destroyed) {
            return;
        }
        // A downloaded ad is not fetched again until it is no longer ready.
        if (ready) {
            return;
        }
        AdLog.debug(TAG, "loadAd");
        loading = true;
        // The bid request carries the context, the DspMob tag id in two argument positions, and
        // bidFloor.
        AdHttpClient.request(
                BidRequestHelper.getBidUrl(),
                BidRequestHelper.getHeaders(),
                BidRequestFactory.createVideoRequest(context, DspMob.getTagId(), DspMob.getTagId(), bidFloor),
                new AdHttpClient.AdRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            BidResponse bidResponse = BidResponse.parse(json);

                            Bid bid = bidResponse.getSeatBid(0).getBid(0);
                            String ext = bid.getExt();
                            String adm = bid.getAdm();

                            // The creative type comes from the bid's ext field; only "vast" leads
                            // to a load.
                            String crType = CrTypeParser.parseCrType(ext);
                            if ("vast".equals(crType)) {
                                if (TextUtils.isEmpty(adm)) {
                                    // NoFill
                                    loading = false;
                                    notifyAdFailedToLoad(ExchangeAdError.noFill("No Fill"));
                                } else {
                                    // loading stays true here; loadVastAd or the download callback
                                    // clears it.
                                    loadVastAd(adm);
                                }
                                return;
                            }
                            loading = false;
                            // Any creative type other than "vast" ends the load as an internal
                            // error.
                            notifyAdFailedToLoad(ExchangeAdError.internalError("Unsupported creative type"));

                        } catch (Exception e) {
                            // Malformed JSON, or a response without a bid, is reported to the
                            // listener as no fill.
                            e.printStackTrace();
                            loading = false;
                            notifyAdFailedToLoad(ExchangeAdError.noFill("No Fill"));
                        }
                    }

                    @Override
                    public void onFail(int responseCode) {
                        loading = false;

                        // A non-success HTTP response is turned into an ad error by its status
                        // code.
                        notifyAdFailedToLoad(HttpErrorMapper.toAdError(responseCode));
                    }
                }
        );
    }

    public void show() {
        if (showing) {
            return;
        }
        // Nothing is shown until the media file has downloaded.
        if (!ready) {
            return;
        }

        showing = true;

        if (vastListener == null) {
            vastListener = new ExchangeRewardedVideoAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(ExchangeAdError error) {
                }

                @Override
                public void onAdShown() {
                    notifyAdShown();
                }

                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdClosed() {
                    // Clearing showing here is what lets a later show call run again.
                    showing = false;
                    notifyAdClosed();
                }

                @Override
                public void onVideoStart() {
                    notifyVideoStart();
                }

                @Override
                public void onVideoCompleted() {
                    notifyVideoCompleted();
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    notifyRewarded(reward);
                }
            };
        }
        AdLog.debug(TAG, "start VastActivity");

        // Registered before the activity starts, under the same adTag the activity receives.
        VastListenerRegistry.getInstance().register(adTag, vastListener);
        VastActivity.start(context, adTag, skipEnabled);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reward type and amount delivered through onRewarded.
     */
    public static class RewardItem {

        private String type;
        private int amount;

        public RewardItem(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "RewardItem type is " + type + ", amount is " + amount;
        }
    }

    /**
     * Each notify method follows this pattern: it does nothing when no listener is set, otherwise
     * it posts the callback to the main thread.
     */
    private void notifyAdLoaded() {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded();
                }
            });
        }
    }

    private void notifyAdShown() {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShown();
                }
            });
        }
    }

    private void notifyAdClicked() {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdClicked();
                }
            });
        }
    }

    private void notifyAdClosed() {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed();
                }
            });
        }
    }

    /**
     * The error is captured as final so the posted Runnable can pass it on.
     */
    private void notifyAdFailedToLoad(final ExchangeAdError error) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(error);
                }
            });
        }
    }

    private void notifyVideoStart() {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoStart();
                }
            });
        }
    }

    private void notifyVideoCompleted() {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoCompleted();
                }
            });
        }
    }

    private void notifyRewarded(final RewardItem reward) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewarded(reward);
                }
            });
        }
    }

    /**
     * Downloads the media file asynchronously; the download callback decides ready and reports the
     * load result.
     */
    private void cacheVideo(String url) {
        AdLog.debug(TAG, "cache Video: " + url);
        VastDownloader.download(context, url, new VastDownloader.DownloadListener() {

            @Override
            public void onComplete(boolean success) {
                if (success) {
                    AdLog.debug(TAG, "cache Video success");
                    // Example: a successful download sets ready, posts onAdLoaded, and then clears
                    // loading.
                    ready = true;
                    notifyAdLoaded();
                } else {
                    AdLog.debug(TAG, "cache Video fail");
                    ready = false;
                    notifyAdFailedToLoad(ExchangeAdError.internalError("Video Download Failed"));
                }
                // Cleared in both outcomes, after the result has been posted.
                loading = false;
            }
        });
    }

    /**
     * Resolves the VAST markup to an ad and starts the media download; it reports failure itself
     * when there is no ad or no media URL.
     */
    private void loadVastAd(String vast) {
        // A cached ad for identical markup skips parsing.
        VastAd vastAd = VastCache.getInstance().getVastAd(vast);
        if (vastAd == null) {
            vastAd = new VastAdParser(vast, 1.0, 200, context).parse(vast, new ArrayList<>());
        }
        if (vastAd != null) {
            // Only an ad with a media URL is cached and downloaded; the download runs
            // asynchronously while the checks below finish.
            if (!TextUtils.isEmpty(vastAd.getMediaFileUrl())) {
                VastCache.getInstance().putVastAd(vast, vastAd);
                cacheVideo(vastAd.getMediaFileUrl());
            }

            // These are set for any parsed ad, even one whose missing media URL fails the load
            // below.
            skipEnabled = true;
            adTag = vast;
        }

        // Example: parsing returns null, so no download starts, loading is cleared and "VAST is
        // Null" is reported.
        if (vastAd == null) {
            loading = false;
            notifyAdFailedToLoad(ExchangeAdError.internalError("VAST is Null"));
            return;
        }
        // Example: an ad with an empty media URL starts no download, so the load is reported
        // failed here.
        if (TextUtils.isEmpty(vastAd.getMediaFileUrl())) {
            loading = false;
            notifyAdFailedToLoad(ExchangeAdError.internalError("VAST Media File is not video"));
            return;
        }
    }

    /**
     * Only sets the flag that load checks; callbacks from a request already in flight still run.
     */
    public void destroy() {
        destroyed = true;
    }
}
