/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.content.Context;

public class NendAdNativeVideoLoader {

    public interface Callback {
        void onSuccess(NendAdNativeVideo video);

        void onFailure(int errorCode);
    }

    public NendAdNativeVideoLoader(Context context, int spotId, String apiKey) {
    }

    public void loadAd(final Callback callback) {
        Main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new NendAdNativeVideo());
            }
        });
    }

    public void releaseLoader() {
    }
}
