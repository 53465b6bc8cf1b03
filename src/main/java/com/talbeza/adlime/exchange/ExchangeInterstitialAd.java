/*
 * Loads a full-screen ad from the exchange and shows it on demand. request() sends an interstitial
 * bid request through AdHttpClient; on a reply, the first bid's ext picks the player: a crtype of
 * vast goes to VastInterstitialAd with the adm as tag, anything else to HtmlInterstitialAd with
 * the adm as HTML. The listener is passed to that player, which reports from then on; this class
 * itself reports only failures to load, posted to the main thread. show() must follow a successful
 * load, and destroy() cancels whichever player is held.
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
import com.talbeza.adlime.exchange.inner.interstitial.html.HtmlInterstitialAd;
import com.talbeza.adlime.exchange.inner.interstitial.vast.VastInterstitialAd;
import com.talbeza.adlime.exchange.util.CrTypeParser;
import com.talbeza.adlime.exchange.util.HttpErrorMapper;

import org.json.JSONObject;

/**
 * An exchange interstitial: request() bids for a full-screen slot at the floor. A winning VAST
 * bid is shown as a video interstitial, any other as an HTML one.
 */
public class ExchangeInterstitialAd {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private float bidFloor;
    private ExchangeAdListener listener;
    /**
     * At most one of vastAd and htmlAd is set at a time, since clearAds() runs before either is
     * made.
     */
    private VastInterstitialAd vastAd;
    private HtmlInterstitialAd htmlAd;
    private boolean destroyed;

    public ExchangeInterstitialAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setBidFloor(float bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setListener(ExchangeAdListener listener) {
        this.listener = listener;
    }

    public void request() {
        // No loading guard here: each call sends its own bid request, and whichever reply comes
        // later replaces the earlier ad.
        if (destroyed) {
            return;
        }
        AdHttpClient.request(BidRequestHelper.getBidUrl(), BidRequestHelper.getHeaders(),
                BidRequestFactory.createInterstitialRequest(context, DspMob.getTagId(), DspMob.getTagId(), bidFloor),
                new AdHttpClient.AdRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Runs on AdHttpClient's pool thread; a reply after destroy() is dropped.
                        if (destroyed) {
                            return;
                        }
                        Bid bid = null;
                        try {
                            bid = BidResponse.parse(new JSONObject(response)).getSeatBid(0).getBid(0);
                        } catch (Exception e) {
                            bid = null;
                        }
                        // A parse failure, a missing seat or bid, or an empty adm all end as no
                        // fill.
                        if (bid == null || TextUtils.isEmpty(bid.getAdm())) {
                            fail(ExchangeAdError.noFill("No Fill"));
                        } else if ("vast".equals(CrTypeParser.parseCrType(bid.getExt()))) {
                            clearAds();
                            vastAd = new VastInterstitialAd(context);
                            vastAd.setAdListener(listener);
                            vastAd.loadVastTag(bid.getAdm());
                        } else {
                            clearAds();
                            htmlAd = new HtmlInterstitialAd(context);
                            htmlAd.setAdListener(listener);
                            htmlAd.loadHtml(bid.getAdm());
                        }
                    }

                    @Override
                    public void onFail(int responseCode) {
                        fail(HttpErrorMapper.toAdError(responseCode));
                    }
                });
    }

    private void clearAds() {
        if (vastAd != null) {
            vastAd.cancel();
            vastAd = null;
        }
        if (htmlAd != null) {
            htmlAd.cancel();
            htmlAd = null;
        }
    }

    private void fail(final ExchangeAdError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void show() {
        // Before a successful load neither player is set, so the call does nothing.
        if (vastAd != null) {
            vastAd.show();
        } else if (htmlAd != null) {
            htmlAd.show();
        }
    }

    public void destroy() {
        destroyed = true;
        // The destroyed flag also stops any later reply from building a new player and silences
        // pending failure reports.
        if (vastAd != null) {
            vastAd.cancel();
        }
        if (htmlAd != null) {
            htmlAd.cancel();
        }
    }
}
