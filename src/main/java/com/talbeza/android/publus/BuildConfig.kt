package com.talbeza.android.publus

/**
 * The e-book app's build constants (an Android build generates this class; this build has no such step).
 */
object BuildConfig {
    /** Hours between two recommended-update alerts (VersionUpAlertActivity, UpdateChecker). */
    const val UPDATE_INTERVAL_HOUR: Int = 24
}
