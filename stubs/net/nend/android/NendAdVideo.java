/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.app.Activity;

/** A video ad: a load fills it; showing plays it to its end and closes it. */
public abstract class NendAdVideo {

    NendAdVideoListener listener;
    private boolean loaded;

    public void loadAd() {
        Main.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onLoaded(NendAdVideo.this);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onShown(this);
        listener.onStarted(this);
        listener.onCompleted(this);
        onPlayed();
        listener.onClosed(this);
    }

    void onPlayed() {
    }

    public void releaseAd() {
        loaded = false;
    }
}
