/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.content.Context;

public class NendAdNativeClient {

    public enum NendError {
        FAILED_AD_REQUEST(340, "Failed to Ad request.");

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

    public interface Callback {
        void onSuccess(NendAdNative ad);

        void onFailure(NendError error);
    }

    public NendAdNativeClient(Context context, int spotId, String apiKey) {
    }

    public void disableAutoReload() {
    }

    public void loadAd(final Callback callback) {
        Main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new NendAdNative());
            }
        });
    }
}
