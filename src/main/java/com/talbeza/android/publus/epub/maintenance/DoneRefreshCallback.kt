/*
 * On any resolved value, shows the fragment's restore success dialog, ignoring the value itself.
 */
package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.DoneCallback

class DoneRefreshCallback<D> internal constructor(private val fragment: MiniStoreWebViewFragment) : DoneCallback<D> {
    override fun onDone(result: D) {
        fragment.showRestoreSuccessDialog()
    }
}
