/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.content.Context;

public class NendAdFullBoardLoader {

    public enum FullBoardAdError {
        INVALID_AD_SPACES, FAILED_AD_REQUEST, FAILED_DOWNLOAD_IMAGE, INTERNAL_ERROR
    }

    public interface Callback {
        void onSuccess(NendAdFullBoard ad);

        void onFailure(FullBoardAdError error);
    }

    public NendAdFullBoardLoader(Context context, int spotId, String apiKey) {
    }

    public void loadAd(final Callback callback) {
        Main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new NendAdFullBoard());
            }
        });
    }
}
