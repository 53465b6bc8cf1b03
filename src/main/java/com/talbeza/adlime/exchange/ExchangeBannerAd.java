/*
 * Loads and shows a banner from the exchange. request() sends a bid request for the chosen AdSize
 * and floor through AdHttpClient, whose callback runs on a pool thread; the reply is parsed there
 * and handed to show() or finish(), which post to the main thread. show() puts the bid's HTML into
 * a fresh web view centred in this layout, starts an impression check and tells the listener. The
 * loading flag, reset only inside those posted tasks, and the destroyed flag set by destroy()
 * decide whether a new request or a listener call goes ahead.
 */
package com.talbeza.adlime.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talbeza.adlime.exchange.bid.BidRequestFactory;
import com.talbeza.adlime.exchange.bid.BidRequestHelper;
import com.talbeza.adlime.exchange.bid.BidResponse;
import com.talbeza.adlime.exchange.http.AdHttpClient;
import com.talbeza.adlime.exchange.inner.InteractionChecker;
import com.talbeza.adlime.exchange.inner.webview.AdWebView;
import com.talbeza.adlime.exchange.util.HttpErrorMapper;
import com.talbeza.adlime.exchange.util.DpUtils;

import org.json.JSONObject;

/**
 * An exchange banner: request() bids for the banner size at the floor, and the winning bid's
 * HTML is shown in a web view of that size. Every result reaches the listener on the main thread.
 */
public class ExchangeBannerAd extends FrameLayout {

    /**
     * Carries results from the HTTP pool thread to the main thread, where views are touched and
     * listener calls are made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize = AdSize.Banner_320_50;
    private float bidFloor;
    private ExchangeAdListener listener;
    private String bannerHtml;
    private AdWebView webView;
    /**
     * True from request() until the posted show or finish task runs; it blocks overlapping
     * requests.
     */
    private boolean loading;
    private boolean destroyed;

    public ExchangeBannerAd(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setBidFloor(float bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setListener(ExchangeAdListener listener) {
        this.listener = listener;
    }

    /** The HTML of the loaded banner, or null before one is loaded. */
    public String getBannerHtml() {
        return bannerHtml;
    }

    public void request() {
        // A request while one is in flight, or after destroy(), is dropped without any callback.
        if (loading || destroyed) {
            return;
        }
        loading = true;
        AdHttpClient.request(BidRequestHelper.getBidUrl(), BidRequestHelper.getHeaders(),
                BidRequestFactory.createBannerRequest(getContext(), DspMob.getTagId(), DspMob.getTagId(), bidFloor, adSize),
                new AdHttpClient.AdRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        String html = null;
                        try {
                            // Takes the first bid of the first seat; any throw on the way, such as
                            // bad JSON or an empty seat or bid list, counts as no fill below.
                            html = BidResponse.parse(new JSONObject(response)).getSeatBid(0).getBid(0).getAdm();
                        } catch (Exception e) {
                            html = null;
                        }
                        if (TextUtils.isEmpty(html)) {
                            finish(ExchangeAdError.noFill("No Fill"));
                        } else {
                            show(html);
                        }
                    }

                    @Override
                    public void onFail(int responseCode) {
                        finish(HttpErrorMapper.toAdError(responseCode));
                    }
                });
    }

    private void show(final String html) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed) {
                    return;
                }
                bannerHtml = html;
                // Clears an earlier banner so a reload leaves only the new web view.
                removeAllViews();
                webView = new AdWebView(getContext());
                webView.setAdClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
                // The AdSize's dp values go through DpUtils.toPx, so a 320 by 50 banner gets a
                // view of that size in pixels.
                LayoutParams params = new LayoutParams(DpUtils.toPx(getContext(), adSize.getWidth()),
                        DpUtils.toPx(getContext(), adSize.getHeight()));
                params.gravity = Gravity.CENTER;
                addView(webView, params);
                webView.loadHtml(html);
                new InteractionChecker(getContext()).start(ExchangeBannerAd.this, new ImpressionListener() {
                    // Each loaded banner gets its own flag, so onAdShown fires at most once per
                    // load even if impressions repeat.
                    private boolean shown;

                    @Override
                    public void onImpression(boolean isImpression) {
                        if (isImpression && !shown && listener != null) {
                            shown = true;
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onHide() {
                    }
                });
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void finish(final ExchangeAdError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                // loading is cleared first so a later request() is allowed; after destroy() the
                // failure is dropped silently.
                if (listener != null && !destroyed) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void destroy() {
        // Set first so any show or finish task still queued sees it and builds no view and makes
        // no listener call.
        destroyed = true;
        removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
