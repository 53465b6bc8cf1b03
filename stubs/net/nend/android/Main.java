/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.os.Handler;
import android.os.Looper;

/** Runs the stand-in's callbacks on the main thread after the current task, as the SDK does. */
final class Main {
    private Main() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
