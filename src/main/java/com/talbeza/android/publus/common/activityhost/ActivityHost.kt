/*
 * Declares create, resume and save hooks for an object tied to an activity, plus a helper that
 * looks up views through that activity.
 */
package com.talbeza.android.publus.common.activityhost

import android.os.Bundle
import android.view.View
import com.talbeza.android.publus.common.GenericPublusApplicationActivity

/**
 * 活動ホストインターフェース
 */
interface ActivityHost {

    /** アクティビティ取得  */
    val hostActivity: GenericPublusApplicationActivity
    /** 初期化  */
    fun onHostCreate(savedInstanceState: Bundle?)

    /** 再開.  */
    fun onHostResume()

    /** 中断.  */
    fun onHostSave(outState: Bundle?)

    object ActivityHostViews {
        fun findView(host: ActivityHost, id: Int): View? {
            // Returns null when no view with that id is found.
            return host.hostActivity.findViewById(id)
        }
    }
}
