package com.socdm.d.adgeneration.utils;

import java.util.Timer;

public final class TimerUtils {

    private TimerUtils() {
    }

    /** Cancels the timer; null is ignored. */
    public static void cancel(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }
}
