/*
 * Loads one native ad by sending a bid request, reading the markup of the first bid and turning
 * its native JSON into a Data object that callers read through NativeAdData. load starts at most
 * one request at a time and none after destroy. The HTTP callback parses the response, and results
 * reach the listener through a handler on the main looper. Ads without a video asset are reported
 * at once. A video asset is parsed as VAST and its file downloaded, and the ad is reported only
 * after an ExchangeMediaView has been built for it. Data then ties an app-supplied view to
 * impression detection, click handling and tracker firing.
 */
package com.talbeza.adlime.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talbeza.adlime.exchange.http.AdHttpClient;
import com.talbeza.adlime.exchange.bid.BidRequestFactory;
import com.talbeza.adlime.exchange.bid.BidRequestHelper;
import com.talbeza.adlime.exchange.bid.BidResponse;
import com.talbeza.adlime.exchange.util.HttpErrorMapper;
import com.talbeza.adlime.exchange.util.AdLog;
import com.talbeza.adlime.exchange.inner.InteractionChecker;
import com.talbeza.adlime.core.internal.creative.webview.UrlAction;
import com.talbeza.adlime.exchange.inner.webview.ExchangeUrlHandler;
import com.talbeza.adlime.exchange.inner.vast.download.VastDownloader;
import com.talbeza.adlime.exchange.inner.vast.parser.VastParser;
import com.talbeza.adlime.exchange.inner.vast.model.VastAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Native Ad
 */

public class ExchangeNativeAd {

    private final String TAG = "ExchangeNativeAd";

    private Context context;
    /**
     * True from load until the request ends in success or failure, and while it is set load does
     * nothing. For video ads it is cleared only in the download callback.
     */
    private boolean loading;
    /**
     * Set by destroy. It only stops later load calls; no callback of a request already sent checks
     * it.
     */
    private boolean destroyed;

    /**
     * Listener calls are posted here, so they run on the main thread whatever thread the HTTP or
     * download callback arrives on.
     */
    private Handler mainHandler;

    /**
     * Sent in the bid request; it stays 0 unless setBidFloor is called before load.
     */
    private float bidFloor;

    private NativeAdListener listener;

    /**
     * The handler is bound to the main looper explicitly, so construction does not depend on the
     * calling thread having a looper.
     */
    public ExchangeNativeAd(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setBidFloor(float floor) {
        bidFloor = floor;
    }

    /**
     * The field is read when a posted callback runs, so replacing it also redirects callbacks that
     * are already queued.
     */
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Example: a second load while the first is pending returns at once, so each instance has at
     * most one request outstanding.
     */
    public void load() {
        if (loading || destroyed) {
            return;
        }

        loading = true;
        requestAd();
    }

    private void requestAd() {

        // The request body carries the tag id in two arguments plus the current floor.
        AdHttpClient.send(BidRequestHelper.getBidUrl(), BidRequestHelper.getHeaders(),
                          BidRequestFactory.createNativeRequest(context, DspMob.getTagId(),
                                                                DspMob.getTagId(), bidFloor),
                          new AdHttpClient.AdRequestCallback() {
                              @Override
                              public void onSuccess(String response) {
                                  try {
                                      JSONObject bidObject = new JSONObject(response);
                                      BidResponse bidResponse = BidResponse.parse(bidObject);

                                      // Only the first bid of the first seat is used; if reading
                                      // it throws, the catch below reports an internal error.
                                      String adm = bidResponse.getSeatBid(0).getBid(0).getAdm();

                                      Data data = parseResponse(adm);
                                      // A null result means the markup was empty, had no native
                                      // object, or failed to parse, and is reported as no fill.
                                      if (null != data) {
                                          // video ads are reported once their video has been downloaded
                                          if (data.videoVastTag == null) {
                                              notifyAdLoaded(data);
                                              loading = false;
                                          }
                                      } else {
                                          notifyAdFailed(ExchangeAdError.noFill("No Fill"));
                                          loading = false;
                                      }
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                      loading = false;
                                      notifyAdFailed(ExchangeAdError.internalError("Invalid Bid Response"));
                                  }
                              }

                              @Override
                              public void onFail(int code) {
                                  // Transport failures clear loading and map the status code to an
                                  // ad error.
                                  loading = false;
                                  notifyAdFailed(HttpErrorMapper.toAdError(code));
                              }
                          });
    }

    /**
     * Nothing is queued while no listener is set, so a result that arrives before setListener is
     * lost.
     */
    private void notifyAdLoaded(final NativeAdData ad) {
        if (null != listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded(ad);
                }
            });
        }
    }

    private void notifyAdFailed(final ExchangeAdError error) {
        if (null != listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(error);
                }
            });
        }
    }

    /**
     * Returns null for empty markup, for markup without a native object, or for any exception or
     * error while parsing. For a video asset it also starts the download, whose callback reports
     * the ad later.
     */
    private Data parseResponse(String adMarkup) {
        if (!TextUtils.isEmpty(adMarkup)) {
            try {
                JSONObject root = new JSONObject(adMarkup);
                AdLog.debug(TAG, "Native: " + adMarkup);
                JSONObject nativeAd = root.optJSONObject("native");
                if (nativeAd != null) {
                    Data data = new Data();

                    // optJSONObject gives null when link is absent; the next line then throws, and
                    // the catch turns that into a null result.
                    JSONObject link = nativeAd.optJSONObject("link");
                    data.clickUrl = link.optString("url");
                    // fallback stays null when absent, unlike url, which becomes an empty string.
                    data.fallbackUrl = link.optString("fallback", null);

                    AdLog.debug(TAG, "ClickUrl: " + data.clickUrl);
                    AdLog.debug(TAG, "clicktrackers: ");

                    JSONArray clickTrackers = link.optJSONArray("clicktrackers");

                    if (clickTrackers != null && clickTrackers.length() > 0) {
                        for (int i = 0, len = clickTrackers.length(); i < len; i++) {
                            String clickTracker = clickTrackers.optString(i);
                            data.addClickTracker(clickTracker);
                            AdLog.debug(TAG, "click: " + clickTracker);
                        }
                    }
                    AdLog.debug(TAG, "imptrackers: ");

                    // Impression trackers come from the native object, while click trackers come
                    // from link.
                    JSONArray imptrackers = nativeAd.optJSONArray("imptrackers");
                    if (imptrackers != null && imptrackers.length() > 0) {
                        for (int i = 0, len = imptrackers.length(); i < len; i++) {
                            String impressionTracker = imptrackers.optString(i);
                            data.addImpressionTracker(impressionTracker);

                            AdLog.debug(TAG, "imp: " + impressionTracker);
                        }
                    }


                    JSONArray assets = nativeAd.optJSONArray("assets");
                    if (assets != null && assets.length() > 0) {
                        for (int i = 0, len = assets.length(); i < len; i++) {
                            JSONObject asset = assets.optJSONObject(i);
                            if (null != asset) {
                                // optString on a nested object returns its JSON text, so a
                                // non-empty result only shows that the key exists. The first
                                // present key of title, img, video and data decides how the asset
                                // is read.
                                if (!TextUtils.isEmpty(asset.optString("title"))) {
                                    // A title object without text gives an empty string.
                                    data.title = asset.optJSONObject("title").optString("text");
                                } else if (!TextUtils.isEmpty(asset.optString("img"))) {
                                    JSONObject imgJo = asset.optJSONObject("img");
                                    int type = imgJo.optInt("type");
                                    // Type 1 fills the icon URL and type 3 the main image; other
                                    // image types are ignored.
                                    if (type == 1) {
                                        data.iconUrl = imgJo.optString("url");
                                    } else if (type == 3) {
                                        data.imageUrl = imgJo.optString("url");
                                    }
                                } else if (!TextUtils.isEmpty(asset.optString("video"))) {
                                    // Setting videoVastTag is what makes requestAd hold back the
                                    // loaded callback. Each video asset starts its own download.
                                    data.videoVastTag = asset.optJSONObject("video").optString
                                            ("vasttag");
                                    // Parsing and the download start here while the loop goes on,
                                    // so parseResponse returns the Data before the download
                                    // finishes.
                                    final VastAd vast = VastParser.parse(context, data
                                            .videoVastTag);
                                    VastDownloader
                                            .download(context, vast.getVideoUrl(), new VastDownloader.DownloadListener() {
                                                @Override
                                                public void onComplete(boolean success) {
                                                    // The media view is built only after a successful
                                                    // download, and loading is cleared on both outcomes.
                                                    if (success) {
                                                        ExchangeMediaView mediaView = new ExchangeMediaView(context);
                                                        mediaView.initVideoView(vast);

                                                        // Assigned before notifyAdLoaded, so the listener
                                                        // sees the view.
                                                        data.mediaView = mediaView;

                                                        notifyAdLoaded(data);
                                                    } else {
                                                        notifyAdFailed(ExchangeAdError.internalError("Video Download Failed"));
                                                    }

                                                    loading = false;
                                                }
                                            })
                                    ;
                                    AdLog.debug(TAG, "the vast string is " + data.videoVastTag);
                                } else if (!TextUtils.isEmpty(asset.optString("data"))) {
                                    JSONObject dataJo = asset.optJSONObject("data");
                                    int type = dataJo.optInt("type");
                                    // Each data type fills one text field and unlisted types are
                                    // dropped; a later asset of the same type overwrites an
                                    // earlier one.
                                    if (type == 2) {
                                        data.desc = dataJo.optString("text");
                                    } else if (type == 12) {
                                        data.callToAction = dataJo.optString("text");
                                    } else if (type == 3) {
                                        data.rating = dataJo.optString("text");
                                    } else if (type == 6) {
                                        data.price = dataJo.optString("text");
                                    } else if (type == 501) {
                                        data.store = dataJo.optString("text");
                                    } else if (type == 502) {
                                        data.advertiser = dataJo.optString("text");
                                    }
                                }

                            }
                        }
                    }

                    return data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Only marks the ad destroyed; it neither clears the listener nor stops pending work.
     */
    public void destroy() {
        destroyed = true;
    }


    /**
     * Holds the parsed fields and trackers, and carries out impression and click handling for the
     * view the app registers. Its fields are written only by parseResponse and its download
     * callback.
     */
    class Data implements NativeAdData {

        private String title;
        private String desc;
        private String rating;
        /**
         * Set only for a video asset after its download succeeded, otherwise null.
         */
        private View mediaView;
        private String iconUrl;
        private String imageUrl;
        private String callToAction;
        private String price;
        private String store;
        private String advertiser;

        private String videoVastTag;

        /**
         * Created on the first registerViewForInteraction call, and once it exists, later calls do
         * nothing.
         */
        private InteractionChecker nativeViewBinder;

        private String clickUrl;
        private String fallbackUrl;

        /**
         * Both lists are created lazily, so they stay null when the markup lists no trackers.
         */
        private ArrayList<String> clickTrackers;
        private ArrayList<String> impressionTrackers;

        private Data() {
        }

        /**
         * Appends in markup order; duplicates are kept and each one is fired.
         */
        private void addClickTracker(String clickTracker) {
            if (null == clickTrackers) {
                clickTrackers = new ArrayList<>();
            }

            clickTrackers.add(clickTracker);
        }

        private void addImpressionTracker(String impressionTracker) {
            if (null == impressionTrackers) {
                impressionTrackers = new ArrayList<>();
            }

            impressionTrackers.add(impressionTracker);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return desc;
        }

        @Override
        public String getCallToAction() {
            return callToAction;
        }

        @Override
        public String getIconUrl() {
            return iconUrl;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public View getMeidaView() {
            return mediaView;
        }

        /**
         * An empty or null rating gives 0.0, and so does text that is not a number.
         */
        @Override
        public double getRating() {
            // Example: " 4.5 " is trimmed and gives 4.5.
            if (!TextUtils.isEmpty(rating)) {
                try {
                    return Double.valueOf(rating.trim());
                } catch (NumberFormatException e) {
                    return 0.0;
                }
            } else {
                return 0.0;
            }
        }

        @Override
        public String getPrice() {
            return price;
        }

        @Override
        public String getStore() {
            return store;
        }

        @Override
        public String getAdvertiser() {
            return advertiser;
        }

        /**
         * Only the first call takes effect, even if later calls pass other views. Impression
         * detection needs nativeAdView to be a ViewGroup, while click listeners are attached in
         * either case.
         */
        @Override
        public void registerViewForInteraction(View nativeAdView, List<View> clickableViews,
                                               final InteractionListener interactionListener) {
            if (null == nativeViewBinder) {
                nativeViewBinder = new InteractionChecker(context);

                if (nativeAdView instanceof ViewGroup) {
                    nativeViewBinder.start((ViewGroup) nativeAdView, new ImpressionListener() {
                        @Override
                        public void onImpression(boolean visible) {
                            // Each visible report notifies the listener and fires all impression
                            // trackers. Nothing here limits that to once; how often it happens is
                            // up to InteractionChecker.
                            if (visible) {
                                if (null != interactionListener) {
                                    interactionListener.onImpression();
                                }
                                fireImpressionTrackers();
                            }
                        }

                        @Override
                        public void onHide() {

                        }
                    });
                }

                nativeViewBinder.setClickListeners(nativeAdView, clickableViews, new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != interactionListener) {
                                    interactionListener.onClicked();
                                }
                                // The app listener is told first, then the click URL is opened and
                                // the click trackers fire.
                                handleClick();
                            }
                        });
            }
        }

        /**
         * Fires every impression tracker on each call.
         */
        private void fireImpressionTrackers() {
            if (null != impressionTrackers && !impressionTrackers.isEmpty()) {
                for (String impressionTracker : impressionTrackers) {
                    fireTracker(impressionTracker);
                }
            }
        }

        /**
         * Opens clickUrl with the default handlers. If that fails, the failure callback passes
         * fallbackUrl, which may be null, to a second handler.
         */
        private void handleClick() {

            // Built before the primary handler so that handler's failure callback can use it.
            final ExchangeUrlHandler fallBackHandler =
                    new ExchangeUrlHandler.UrlHandlerBuilder().addHandlers(ExchangeUrlHandler.defaultHandlers)
                                                       .setListener(new ExchangeUrlHandler.UrlHandlerListener() {
                                                           @Override
                                                           public void urlHandlingSucceeded(@NonNull String url,
                                                                                            @NonNull UrlAction handledUrl) {
                                                               AdLog.debug(TAG,
                                                                           "clickFallback urlHandlingSucceeded");
                                                           }

                                                           @Override
                                                           public void urlHandlingFailed(@NonNull String url,
                                                                                         @NonNull UrlAction errorCode) {
                                                               AdLog.debug(TAG,
                                                                           "clickFallback urlHandlingFailed");
                                                           }
                                                       }).build();

            new ExchangeUrlHandler.UrlHandlerBuilder().addHandlers(ExchangeUrlHandler.defaultHandlers)

                                               .setListener(new ExchangeUrlHandler.UrlHandlerListener() {
                                                   @Override
                                                   public void urlHandlingSucceeded(@NonNull String url,
                                                                                    @NonNull UrlAction handledUrl) {
                                                       AdLog.debug(TAG, "click urlHandlingSucceeded");
                                                   }

                                                   @Override
                                                   public void urlHandlingFailed(@NonNull String url,
                                                                                 @NonNull UrlAction errorCode) {
                                                       AdLog.debug(TAG, "click urlHandlingFailed");
                                                       fallBackHandler.handle(context, fallbackUrl);
                                                   }
                                               }).build().handle(context, clickUrl);


            // The click trackers fire once handle returns, whatever the handling outcome, since
            // nothing here waits for the callbacks.
            if (null != clickTrackers && !clickTrackers.isEmpty()) {
                for (String clickTracker : clickTrackers) {
                    fireTracker(clickTracker);
                }
            }
        }

        /**
         * Sends without waiting for any reply, passing null for the other two arguments and
         * receiving no response.
         */
        private void fireTracker(String url) {
            AdHttpClient.sendWithoutCallback(url, null, null);
        }
    }

    /**
     * Read-only view of a loaded ad handed to onAdLoaded. In the Data implementation getMeidaView
     * is non-null only for video ads, and registerViewForInteraction acts only on its first call.
     */
    public interface NativeAdData {

        public String getTitle();

        public String getDesc();

        public String getCallToAction();

        public String getIconUrl();

        public String getImageUrl();

        public View getMeidaView();

        public double getRating();

        public String getPrice();

        public String getStore();

        public String getAdvertiser();

        public void registerViewForInteraction(View nativeAdView, List<View> clickableViews,
                                               final InteractionListener interactionListener);
    }
}
