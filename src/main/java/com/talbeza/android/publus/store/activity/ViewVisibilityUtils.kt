/*
 * Sets the visibility and enabled state of each view in a list in one call, and compares URLs
 * while allowing one trailing slash of difference.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

object ViewVisibilityUtils {

    @JvmStatic
    fun enableViews(views: List<View>) {
        for (view in views) {
            view.visibility = View.VISIBLE
            view.isEnabled = true
        }
    }

    @JvmStatic
    fun disableViews(views: List<View>) {
        // The views stay visible but cannot be used.
        for (view in views) {
            view.visibility = View.VISIBLE
            view.isEnabled = false
        }
    }

    @JvmStatic
    fun hideViews(views: List<View>) {
        for (view in views) {
            // GONE also frees the views' layout space, unlike INVISIBLE.
            view.visibility = View.GONE
            view.isEnabled = false
        }
    }

    /**
     * "a" and "a/" match in either order, but "a//" and "a" do not, because only one slash is
     * added.
     */
    @JvmStatic
    fun isSameUrl(webPageUrl: String, targetUrl: String): Boolean {
        return webPageUrl == targetUrl ||
                webPageUrl + "/" == targetUrl ||
                webPageUrl == targetUrl + "/"
    }
}

/** The list forms of [ViewVisibilityUtils] that the action bar modes call. */
fun List<View>.enableViews() = ViewVisibilityUtils.enableViews(this)

fun List<View>.disableViews() = ViewVisibilityUtils.disableViews(this)

fun List<View>.hideViews() = ViewVisibilityUtils.hideViews(this)
