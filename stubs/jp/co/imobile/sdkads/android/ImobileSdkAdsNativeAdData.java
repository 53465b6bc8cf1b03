/* Stand-in for the i-mobile ad SDK (an ad service, not served): only the members the adapters call. Every spot fills with a blank ad. */
package jp.co.imobile.sdkads.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/** A blank native ad: empty texts and a one-pixel image. */
public class ImobileSdkAdsNativeAdData {
    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getSponsored() {
        return "";
    }

    public void getAdImage(Context context, ImobileSdkAdListener listener) {
        listener.onNativeAdImageReciveCompleted(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    public void setClickEvent(View view) {
    }
}
