/*
 * Turns StoreBridge's leave-page event into a call to the fragment listener's onBack.
 */
package com.talbeza.android.publus.store.fragment

class PageStartListenerAdapter internal constructor(private val fragment: ComicsWebViewFragment) : StoreBridge.LeavePageListener {

    override fun onLeavePage(): Unit {
        this.fragment.listener.onBack()
    }
}
