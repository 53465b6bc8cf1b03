/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

/** A blank native ad: empty texts, no images. */
public class NendAdNative {

    public enum AdvertisingExplicitly {
        PR("PR"), SPONSORED("Sponsored"), AD("AD"), PROMOTION("Promotion");

        private final String text;

        AdvertisingExplicitly(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Exception e);
    }

    private NendAdNativeListener listener;

    NendAdNative() {
    }

    public void setNendAdNativeListener(NendAdNativeListener listener) {
        this.listener = listener;
    }

    public String getTitleText() {
        return "";
    }

    public String getContentText() {
        return "";
    }

    public String getActionText() {
        return "";
    }

    public String getAdImageUrl() {
        return null;
    }

    public String getLogoImageUrl() {
        return null;
    }

    public String getClickUrl() {
        return null;
    }

    public String getPromotionName() {
        return "";
    }

    public String getPromotionUrl() {
        return null;
    }

    /** Shows the ad in the view: its impression is counted. */
    public void activate(View adView, TextView prView) {
        if (listener != null) {
            listener.onImpression(this);
        }
    }
}
