package com.amoad.common;

import android.content.Context;
import android.os.Handler;

/**
 * Runs a task on the main thread: at once when already there, else posted to it.
 */
public final class Threads {

    private Threads() {
    }

    public static void startOnUiThread(Context context, Runnable task) {
        if (context.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            new Handler(context.getMainLooper()).post(task);
        }
    }
}
