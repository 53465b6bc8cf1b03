/*
 * Loads a VAST video ad and plays it full screen through VastActivity. load() sends the bid
 * request, and the html_string field of the JSON reply holds the VAST XML. parseAndPrepare turns
 * that XML into a VastCreative, reusing one from VastAdRegistry when present, and VastDownloader
 * fetches its media file before loaded is set. show() registers a listener in VastListenerRegistry
 * under the same XML and starts VastActivity with it, so that string is the key shared by the
 * registries and the activity. loadVastTag is a second entry point that takes a tag directly and
 * goes through VastAdParser and VastCache instead.
 */
package com.talbeza.adlime.exchange.inner.interstitial.vast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talbeza.adlime.exchange.ExchangeAdError;
import com.talbeza.adlime.exchange.ExchangeAdListener;
import com.talbeza.adlime.exchange.ExchangeRewardedVideoAd;
import com.talbeza.adlime.exchange.ExchangeRewardedVideoAdListener;
import com.talbeza.adlime.exchange.bid.BidRequestHelper;
import com.talbeza.adlime.exchange.http.AdHttpClient;
import com.talbeza.adlime.exchange.inner.vast.VastActivity;
import com.talbeza.adlime.core.internal.creative.vast.VastAdRegistry;
import com.talbeza.adlime.core.internal.creative.vast.VastCreative;
import com.talbeza.adlime.exchange.inner.vast.VastCache;
import com.talbeza.adlime.exchange.inner.vast.VastListenerRegistry;
import com.talbeza.adlime.exchange.inner.vast.model.VastAd;
import com.talbeza.adlime.exchange.inner.vast.model.VastAdParser;
import com.talbeza.adlime.exchange.inner.vast.download.VastDownloader;
import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.talbeza.adlime.exchange.inner.vast.parser.VastParser;
import com.talbeza.adlime.exchange.util.HttpErrorMapper;
import com.talbeza.adlime.exchange.util.AdLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * VAST動画をインタースティシャルとして再生する実装。
 *
 * - 動画はダウンロードが完了してから読み込み完了を通知する
 */
public class VastInterstitialAd {

    private final String tag = "VastInterstitialAd";
    private Context context;
    /**
     * Sent with each bid request; stays 0.05 unless changed before load().
     */
    private float viewabilityRatio;
    private Handler mainHandler;

    private boolean cancelled;// once set, load() does nothing
    private boolean loading;// ad is loading, and prevent frequently request
    private boolean loaded;// the video is ready to be shown
    /**
     * Keeps show() from starting a second VastActivity before the first one reports onAdClosed.
     */
    private boolean showing;// the ad is currently being shown
    /**
     * The VAST XML from the last response or loadVastTag call; it keys the registries, the cache
     * and VastActivity.
     */
    private String vastTag;
    /**
     * Created on the first show() and reused after that; it adapts video callbacks to adListener.
     */
    private ExchangeRewardedVideoAdListener videoListener;

    private ExchangeAdListener adListener;

    public VastInterstitialAd(Context context) {
        this.context = context.getApplicationContext();
        this.viewabilityRatio = 0.05F;
        this.mainHandler = new Handler(Looper.getMainLooper());

    }

    public void setViewabilityRatio(float ratio) {
        this.viewabilityRatio = ratio;
    }

    public void setAdListener(ExchangeAdListener listener) {
        this.adListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** 広告を（全画面Activityで）表示する */
    public void show() {
        // Repeated calls while a video is showing are ignored, and before loading completes
        // nothing happens, with no callback.
        if (showing) {
            return;
        }
        if (loaded) {
            showing = true;
            if (videoListener == null) {
                // Only the shown, clicked and closed events are forwarded; the load callbacks stay
                // empty because this class reports loading itself from the download result, and
                // the video start, completion and reward events are dropped.
                videoListener = new ExchangeRewardedVideoAdListener() {

                    @Override
                    public void onAdLoaded() { }

                    @Override
                    public void onAdFailedToLoad(ExchangeAdError error) {}

                    @Override
                    public void onVideoStart() {}

                    @Override
                    public void onVideoCompleted() { }

                    @Override
                    public void onRewarded(ExchangeRewardedVideoAd.RewardItem rewardItem) {}

                    @Override
                    public void onAdShown() {
                        notifyShown();
                    }

                    @Override
                    public void onAdClicked() {
                        notifyClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        // Clearing showing and loaded allows the next load() and requires one
                        // before the next show; the listener is then removed from the registry for
                        // this tag.
                        showing = false;
                        loaded = false;
                        notifyClosed();
                        VastListenerRegistry.getInstance().removeListener(vastTag);

                    }
                };
            }
            // Registered under the same vastTag that VastActivity is started with.
            VastListenerRegistry.getInstance().addListener(vastTag, videoListener);
            VastActivity.start(context, vastTag, true);
        }
    }

    public void load() {
        // Ignored while a request is running, after cancel(), or while a loaded video is waiting
        // to be shown.
        if (!loading && !cancelled && !loaded) {
            loading = true;
            loaded = false;
            requestAd();
        }
    }

    public void cancel() {
        // Only blocks later load() calls; a request already in flight still completes and can
        // still report loaded.
        cancelled = true;
    }

    private void requestAd() {
        try {

            String requestUrl = BidRequestHelper.buildAdUrl(
                    context,
                    320,
                    480,
                    viewabilityRatio);

            AdLog.debug(tag, "request is " + requestUrl);

            fetchAdResponse(requestUrl);

        } catch (Exception | Error error) {
            error.printStackTrace();
            loading = false;
            notifyFailed(ExchangeAdError.internalError("RequestImpl Exception"));
        }
    }

    /**
     * Each notify method posts to the main looper, so listener calls land on the main thread;
     * nothing is posted without a listener.
     */
    private void notifyFailed(final ExchangeAdError error) {
        if (adListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdFailedToLoad(error);
                }
            });
        }
    }

    private void notifyLoaded() {
        if (adListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdLoaded();
                }
            });
        }
    }

    private void notifyShown() {
        if (adListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdShown();
                }
            });
        }

    }

    private void notifyClicked() {
        if (adListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdClicked();
                }
            });
        }
    }

    private void notifyClosed() {
        if (adListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdClosed();
                }
            });
        }
    }

    private void fetchAdResponse(String adUrl) {
        AdHttpClient.execute(adUrl, BidRequestHelper.getHeaders(), new AdHttpClient.AdRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string for a missing key, so a missing tag and an
                    // empty one both fail with the 204 mapping.
                    vastTag = jsonObject.optString("html_string");
                    if (!TextUtils.isEmpty(vastTag)) {
                        // loading stays true here; parseAndPrepare or its download callback clears
                        // it on each outcome, and a throw from it lands in the catch below.
                        parseAndPrepare(vastTag);
                    } else {
                        notifyFailed(HttpErrorMapper.toAdError(204));
                        loading = false;
                    }
                } catch (Exception | Error error) {
                    error.printStackTrace();
                    notifyFailed(ExchangeAdError.internalError("Parse Http Result Exception"));
                    loading = false;
                    loaded = false;
                }
            }

            @Override
            public void onFail(int errorCode) {
                notifyFailed(HttpErrorMapper.toAdError(errorCode));
                loading = false;
                loaded = false;
            }
        });

    }

    /**
     * Unlike load(), this runs whatever the cancelled and loading flags hold, and it uses
     * VastCache and VastAdParser rather than the registry that parseAndPrepare uses.
     */
    public void loadVastTag(String vastTag) {
        this.vastTag = vastTag;
        VastAd ad = VastCache.getInstance().getVastAd(vastTag);

        if (ad == null) {
            VastAdParser parser = new VastAdParser(vastTag, 1.0, 200, context);
            ad = parser.parse(vastTag,new ArrayList<String>());
        }
        if (ad != null) {
            if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                // Cached only once a video URL exists, so later calls with the same tag skip
                // parsing.
                VastCache.getInstance().putVastAd(vastTag, ad);
                VastDownloader.download(context, ad.getVideoUrl(), new VastDownloader.DownloadListener() {
                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            loaded = true;
                            notifyLoaded();
                        } else {
                            loaded = false;
                            notifyFailed(ExchangeAdError.internalError("Video Download Failed"));
                        }
                        // Cleared after either outcome of the download.
                        loading = false;
                    }
                });
            } else {
                loading = false;
                loaded = false;
                notifyFailed(ExchangeAdError.internalError("VAST is Null"));
            }
        } else {
            loading = false;
            loaded = false;
            notifyFailed(ExchangeAdError.internalError("VAST is Null"));
        }
    }

    /** VASTをパースして動画をダウンロードする */
    private void parseAndPrepare(String vastXml) {
        // The registry is keyed by the raw XML, so a repeat of the same response reuses the
        // creative without parsing it again.
        VastCreative vast = VastAdRegistry.getInstance().getAd(vastXml);
        if (vast == null) {
            VAST parsed = VastParser.parse(vastXml);
            // A parse result that is null or fails isValid() leaves vast null and ends in the VAST
            // is Null failure.
            if (parsed != null && parsed.isValid()) {
                vast = VastCreative.fromVast(context, parsed);
            }
        }

        if (vast != null) {
            // Put under the XML key on both paths, so a freshly parsed creative is reused by later
            // loads.
            VastAdRegistry.getInstance().putAd(vastXml, vast);
            // loaded is set only when the media file download reports success, so a video whose
            // download failed is never marked loaded.
            VastDownloader.download(context, vast.mediaFile.getValue(), new VastDownloader.DownloadListener() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        loaded = true;
                        notifyLoaded();
                    } else {
                        loaded = false;
                        notifyFailed(ExchangeAdError.internalError("Video Download Failed"));
                    }
                    loading = false;
                }
            });
        } else {
            loading = false;
            loaded = false;
            notifyFailed(ExchangeAdError.internalError("VAST is Null"));
        }
    }
}
