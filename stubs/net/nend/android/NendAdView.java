/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Each load, run through Main.post, replaces the children with one blank view and calls
 * onReceiveAd, whereas the nend SDK fetches an ad from its server.
 */
public class NendAdView extends RelativeLayout {

    public enum NendError {
        AD_SIZE_TOO_LARGE(840, "Ad size will not fit on screen."),
        AD_SIZE_DIFFERENCES(841, "Ad size differs from the spot's."),
        FAILED_AD_REQUEST(842, "Failed to ad request.");

        private final int code;
        private final String message;

        NendError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    private NendAdInformationListener listener;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
    }

    public void setListener(NendAdInformationListener listener) {
        this.listener = listener;
    }

    public void pause() {
    }

    public void loadAd() {
        Main.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onReceiveAd(NendAdView.this);
                }
            }
        });
    }

    public NendError getNendError() {
        return null;
    }
}
