/*
 * Shows or hides a list of views in one call, pairing visibility with the enabled flag so hidden
 * views stop taking input and shown ones take it again.
 */
package com.talbeza.android.publus.bookshelf.activity

import android.view.View

/**
 * View の表示状態（表示・非表示）を制御するための共通処理を集約したユーティリティ object。
 */
object ViewVisibilityUtils {
    fun showViews(views: List<View>) {
        for (v in views) {
            v.visibility = View.VISIBLE
            v.isEnabled = true
        }
    }

    fun hideViews(views: List<View>) {
        for (v in views) {
            v.visibility = View.GONE
            v.isEnabled = false
        }
    }
}
