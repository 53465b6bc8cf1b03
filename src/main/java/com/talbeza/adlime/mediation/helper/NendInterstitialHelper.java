/*
 * Fans Nend interstitial completion events out to listener objects through one process-wide
 * instance. Callers get the instance, call init to install a single global listener on
 * NendAdInterstitial, and register a CustomOnCompletionListenerSpot per spot. On each completion
 * every registered listener is told, and those whose spot id matches the reported spot are then
 * removed.
 */
package com.talbeza.adlime.mediation.helper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.nend.android.NendAdInterstitial;

/**
 * Helper for Nend interstitial ads that dispatches completion callbacks to registered listeners
 */
public class NendInterstitialHelper {
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile NendInterstitialHelper sInstance;
    private Set<CustomOnCompletionListenerSpot> mCustomListenerSet;
    private boolean mHasInitialized = false;

    private NendInterstitialHelper() {
        mCustomListenerSet = Collections.synchronizedSet(new HashSet<CustomOnCompletionListenerSpot>());
    }

    public static NendInterstitialHelper getInstance() {
        if (sInstance == null) {
            synchronized (NendInterstitialHelper.class) {
                if (sInstance == null) {
                    sInstance = new NendInterstitialHelper();
                }
            }
        }
        return sInstance;
    }

    public synchronized void registerAdListener(CustomOnCompletionListenerSpot adListener) {
        mCustomListenerSet.add(adListener);
    }

    public synchronized void unRegisterAdListener(CustomOnCompletionListenerSpot adListener) {
        mCustomListenerSet.remove(adListener);
    }

    public synchronized void init() {
        // Repeated calls return here, so the global SDK listener is installed at most once.
        if (mHasInitialized) {
            return;
        }
        mHasInitialized = true;

        NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListenerSpot() {
            @Override
            public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode nendAdInterstitialStatusCode) {
                // do nothing
            }

            @Override
            public void onCompletion(final NendAdInterstitial.NendAdInterstitialStatusCode nendAdInterstitialStatusCode, final int i) {
                Set<CustomOnCompletionListenerSpot> needRemovedSet = new HashSet<CustomOnCompletionListenerSpot>();
                Set<CustomOnCompletionListenerSpot> snapshotSet;
                synchronized (mCustomListenerSet) {
                    // Copying under the set's own lock lets listeners register or unregister while
                    // dispatch iterates the copy.
                    snapshotSet = new HashSet<CustomOnCompletionListenerSpot>(mCustomListenerSet);
                }
                if (!snapshotSet.isEmpty()) {
                    for (CustomOnCompletionListenerSpot customOnCompletionListenerSpot : snapshotSet) {
                        // Every listener is called whatever its spot id; the id only decides
                        // removal.
                        customOnCompletionListenerSpot.onCompletion(nendAdInterstitialStatusCode, i);
                        if (customOnCompletionListenerSpot.mSpotId == i) {
                            needRemovedSet.add(customOnCompletionListenerSpot);
                        }
                    }
                }
                // Runs after the loop, so the live set is never changed mid-iteration; an empty
                // batch removes nothing.
                mCustomListenerSet.removeAll(needRemovedSet);
            }
        });
        NendAdInterstitial.isAutoReloadEnabled = false;
    }

    // CustomListener
    public static abstract class CustomOnCompletionListenerSpot implements NendAdInterstitial.OnCompletionListenerSpot {
        /**
         * The dispatcher in the enclosing class reads this directly to match the spot id reported
         * with a completion.
         */
        private int mSpotId;

        public CustomOnCompletionListenerSpot( int spotId) {
            mSpotId = spotId;
        }
    }
}
