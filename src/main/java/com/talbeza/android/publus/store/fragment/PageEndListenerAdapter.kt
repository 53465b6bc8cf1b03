/*
 * Turns StoreBridge's level-up event into a call to the fragment listener's onPageStarted.
 */
package com.talbeza.android.publus.store.fragment

class PageEndListenerAdapter internal constructor(private val fragment: ComicsWebViewFragment) : StoreBridge.LevelUpListener {

    override fun onLevelUp(): Unit {
        this.fragment.listener.onPageStarted()
    }
}
