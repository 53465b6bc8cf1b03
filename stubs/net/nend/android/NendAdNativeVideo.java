/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/** A blank native video ad: empty texts and a one-pixel logo. */
public class NendAdNativeVideo {

    private NendAdNativeVideoListener listener;

    NendAdNativeVideo() {
    }

    public boolean hasVideo() {
        return true;
    }

    public void setListener(NendAdNativeVideoListener listener) {
        this.listener = listener;
    }

    public String getTitleText() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getLogoImageUrl() {
        return null;
    }

    public float getUserRating() {
        return 0f;
    }

    public Bitmap getLogoImageBitmap() {
        return null;
    }

    public void downloadLogoImageBitmap(NendAdNative.Callback callback) {
        callback.onSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    public void registerInteractionViews(List<View> views) {
        if (listener != null) {
            listener.onImpression(this);
        }
    }

    public void unregisterInteractionViews() {
    }

    public void deactivate() {
    }
}
