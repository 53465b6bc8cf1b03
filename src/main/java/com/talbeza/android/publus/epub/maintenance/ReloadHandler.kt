/*
 * Hides the fragment's progress bar once a promise settles, whatever its state or values, so
 * failure hides it too.
 */
package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

class ReloadHandler<D, R>(private val fragment: MiniStoreWebViewFragment) : AlwaysCallback<D, R> {
    // 成功・失敗にかかわらず呼ばれる
    override fun onAlways(
        state: Promise.State,
        resolved: D,
        rejected: R,
    ) {
        fragment.hideProgressBar()
    }
}
