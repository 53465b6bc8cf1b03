/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.app.Activity;
import android.content.Context;

/** Interstitials per spot: a load completes at once; showing opens the ad, which is closed at once. */
public final class NendAdInterstitial {

    public enum NendAdInterstitialStatusCode {
        SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_DOWNLOAD
    }

    public enum NendAdInterstitialShowResult {
        AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_REQUEST_INCOMPLETE, AD_DOWNLOAD_INCOMPLETE,
        AD_FREQUENCY_NOT_REACHABLE, AD_SHOW_ALREADY
    }

    public enum NendAdInterstitialClickType {
        CLOSE, DOWNLOAD, INFORMATION
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode statusCode);
    }

    public interface OnCompletionListenerSpot extends OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode statusCode, int spotId);
    }

    public interface OnClickListener {
        void onClick(NendAdInterstitialClickType clickType);
    }

    public interface OnClickListenerSpot extends OnClickListener {
        void onClick(NendAdInterstitialClickType clickType, int spotId);
    }

    /**
     * Nothing here reads this flag, so no reload follows a shown ad. Each show needs another
     * loadAd, whereas the nend SDK reloads the spot after its ad closes while the flag is true.
     */
    public static boolean isAutoReloadEnabled = true;

    private static OnCompletionListenerSpot listener;
    private static final java.util.Set<Integer> LOADED = new java.util.HashSet<>();

    private NendAdInterstitial() {
    }

    public static void setListener(OnCompletionListenerSpot completionListener) {
        listener = completionListener;
    }

    public static void loadAd(Context context, String apiKey, final int spotId) {
        Main.post(new Runnable() {
            @Override
            public void run() {
                LOADED.add(spotId);
                if (listener != null) {
                    listener.onCompletion(NendAdInterstitialStatusCode.SUCCESS, spotId);
                }
            }
        });
    }

    public static NendAdInterstitialShowResult showAd(Activity activity, int spotId, OnClickListenerSpot clickListener) {
        if (!LOADED.remove(spotId)) {
            return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
        }
        if (clickListener != null) {
            clickListener.onClick(NendAdInterstitialClickType.CLOSE, spotId);
        }
        return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
    }
}
