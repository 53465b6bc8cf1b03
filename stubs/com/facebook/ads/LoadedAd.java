/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's ads share: a load fills them on the main thread. */
abstract class LoadedAd implements Ad {
    boolean loaded;

    void fill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                onFilled();
                if (listener instanceof NativeAdListener) {
                    ((NativeAdListener) listener).onMediaDownloaded(LoadedAd.this);
                }
                if (listener != null) {
                    listener.onAdLoaded(LoadedAd.this);
                }
            }
        });
    }

    void onFilled() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
        loaded = false;
    }

    /** The load configuration of every ad type: its listener and, after a header bid, the bid. */
    public static class LoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder<B extends LoadConfigBuilder<B>> {
        AdListener listener;

        @SuppressWarnings("unchecked")
        public B withAdListener(AdListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B withBid(String bid) {
            return (B) this;
        }
    }
}
