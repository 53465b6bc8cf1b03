/*
 * Process-wide lifecycle callbacks that count started activities and track whether the app's
 * process is in the foreground. On each start the count goes up, and if the previous state was
 * background, an advertising-ID cookie update is queued on AsyncTask's executor. On each stop the
 * count goes down. Both transitions recompute inForeground from ActivityManager, and
 * hasStartedActivities reports whether the count is above zero.
 */
package com.talbeza.android.publus.common.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle

/**
 * アプリの起動状態を知るためのユーティリティ.
 * アプリケーション単位で一つしか存在しないため、Objectのシングルトンパターンを生成する
 * 外部からこのオブジェクトへのアクセス手段は以下の2つ
 * 1. ActivityStateTracker.isAppInForeground(context)
 * 2. ActivityStateTracker.hasStartedActivities()
 */
object ActivityStateTracker : Application.ActivityLifecycleCallbacks {
    private val TAG = ActivityStateTracker::class.java.simpleName

    // 現在起動しているActivityの個数
    @Volatile
    private var startedActivityCount: Int = 0

    /**
     * Holds the last isAppInForeground result sampled after a start or stop. A start uses it to
     * detect a return from the background.
     */
    private var inForeground: Boolean = false

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount += 1
        logActivityEvent(activity, "started")
        // Example: on returning from the background, the first onActivityStarted sees false and
        // queues the cookie setter. A second activity started while already foregrounded does not.
        if (!inForeground) {
            AsyncTask.execute(AdvertisingIdHelper.AdvertisingIdCookieSetter(activity!!))
        }
        inForeground = isAppInForeground(activity!!)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount -= 1
        logActivityEvent(activity, "stopped")
        // Recomputed here so that the next onActivityStarted can tell whether the app came back
        // from the background.
        inForeground = isAppInForeground(activity!!)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    fun hasStartedActivities(): Boolean {
        val retval = startedActivityCount > 0
        return retval
    }

    /**
     * Scans running processes for one whose name equals the package name and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list yields false, and processes with other names are
     * never matched.
     */
    fun isAppInForeground(context: Context): Boolean {
        var retval = false
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val appProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = context.packageName
        for (appProcess in appProcesses) {
            retval = (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName == packageName)
            if (retval) {
                break
            }
        }
        return retval
    }

    private fun logActivityEvent(activity: Activity?, stateMessage: String) {
        val message = (activity?.javaClass?.simpleName + " on " + stateMessage + "; "
                + "Application has " + startedActivityCount + " started activities.")
    }
}
