/*
 * Fetches one HTML interstitial and shows it full screen. load() builds the bid URL, and
 * AdHttpClient returns JSON whose html_string field holds the creative. loadHtml() then builds an
 * HtmlInterstitialView on the main looper, stores it in HtmlInterstitialViewCache keyed by that
 * HTML, and marks the ad loaded. show() passes the same HTML to InterstitialActivity, which finds
 * the view in the cache with it, so loadHtml's posted task must have run before show() does
 * anything. The cancelled, loading and loaded flags gate these steps, and every listener callback
 * is posted to the main looper.
 */
package com.talbeza.adlime.exchange.inner.interstitial.html;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.talbeza.adlime.exchange.ExchangeAdError;
import com.talbeza.adlime.exchange.ExchangeAdListener;
import com.talbeza.adlime.exchange.bid.BidRequestHelper;
import com.talbeza.adlime.exchange.http.AdHttpClient;
import com.talbeza.adlime.exchange.inner.Orientation;
import com.talbeza.adlime.exchange.util.HttpErrorMapper;
import com.talbeza.adlime.exchange.util.AdLog;

import org.json.JSONObject;

public class HtmlInterstitialAd {

    private final String tag = "HtmlInterstitialAd";

    private Context context;
    /**
     * Passed to BidRequestHelper.buildAdUrl on each request; stays 0.05 unless setViewabilityRatio
     * is called before load().
     */
    private float viewabilityRatio;
    private Handler mainHandler;

    private boolean cancelled;// once set, load() does nothing
    private boolean loading;// ad is loading, and prevent frequently request
    private boolean loaded;// the ad view is ready to be shown
    /**
     * The creative markup; the same string is the cache key and the intent extra that tie this
     * object, the cached view and the activity together.
     */
    private String htmlContent;

    private ExchangeAdListener adListener;

    public HtmlInterstitialAd(Context context) {
        // Only the application context is kept, so no Activity is held here; starting
        // InterstitialActivity from it relies on the new-task flag that createIntent adds.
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
    /** 广告展示*/
    public void show() {
        // Before loadHtml's posted task has run, or after the shown ad closes, loaded is false and
        // this does nothing, with no callback.
        if (loaded) {
            InterstitialActivity.start(context, htmlContent,Orientation.UNDEFINED);
        }
    }

    public void load() {
        // A call while a request is running, after a load succeeded or after cancel() is ignored;
        // once the shown ad closes, loaded is cleared and load() may run again.
        if (!loading && !loaded && !cancelled) {
            loading = true;
            loaded = false;
            requestAd();
        }
    }

    public void cancel() {
        // Does not abort a request in flight: a later response is dropped by the check in
        // loadHtml, though failure callbacks can still arrive.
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
     * Each notify method posts to the main looper, so listener methods run on the main thread
     * whatever thread the HTTP callback or view event used; nothing is posted without a listener.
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
                    // optString yields an empty string for a missing key, so a missing field and
                    // an empty one both take the failure branch with the mapper's 204 error.
                    htmlContent = jsonObject.optString("html_string");
                    if (!TextUtils.isEmpty(htmlContent)) {
                        loadHtml(htmlContent);
                    } else {
                        notifyFailed(HttpErrorMapper.toAdError(204));
                    }
                } catch (Exception | Error error) {
                    error.printStackTrace();
                    notifyFailed(ExchangeAdError.internalError("Parse Http Result Exception"));
                }
                // Runs after both branches; on success, loaded is still false at this point until
                // the task posted by loadHtml has run.
                loading = false;
            }

            @Override
            public void onFail(int errorCode) {
                loading = false;
                notifyFailed(HttpErrorMapper.toAdError(errorCode));
            }
        });

    }

    /**
     * 这里加载完毕在此后调用show方法来完成展示
     * @param html html code
     */
    public void loadHtml(final String html) {
        // Also guards direct calls: markup passed in after a completed load or after cancel() is
        // ignored.
        if (loaded || cancelled) {
            return;
        }

        htmlContent = html;
        loaded = false;

        // The view is built in a task on the main looper because a WebView has to be created and
        // used on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdLog.debug(tag,"create WebView");

                HtmlInterstitialView htmlInterstitialView = new HtmlInterstitialView(context);
                htmlInterstitialView.setAdClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyClicked();
                        AdLog.debug(tag,"onClick");
                    }
                });
                htmlInterstitialView.setAdShownListener(new HtmlInterstitialView.AdShownListener() {
                    @Override
                    public void onShown() {
                        notifyShown();
                        AdLog.debug(tag,"onShown");
                    }

                    @Override
                    public void onClosed() {
                        // Clearing loaded on close stops the same view from being shown twice; a
                        // fresh load() is needed first.
                        loaded = false;
                        notifyClosed();
                        AdLog.debug(tag,"onClose");
                    }
                });
                // The cache entry has to exist before show() starts the activity;
                // InterstitialActivity removes it once it is really finishing.
                HtmlInterstitialViewCache.getInstance().put(html, htmlInterstitialView);
                htmlInterstitialView.loadHtml(html);

                // Set only after the view has been created and cached, so by the time isLoaded()
                // is true show() can find it.
                loaded = true;
                notifyLoaded();
            }
        });
    }
}
