/*
 * Sets the activity's requested orientation from an ad's Orientation: PORTRAIT and LANDSCAPE lock
 * it, while any other constant unlocks it.
 */
package com.talbeza.adlime.exchange.inner;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Locks an activity to the orientation an ad asks for; UNDEFINED leaves it free.
 */
public final class OrientationHelper {

    private OrientationHelper() {
    }

    public static void applyOrientation(Activity activity, Orientation orientation) {
        switch (orientation) {
            case PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Every other constant lands here, so UNSPECIFIED lets the system pick; a null
            // orientation throws from the switch.
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
