/*
 * Tab and pager helpers: one enables or disables a TabLayout together with the views one level
 * inside its children, and the other picks a fragment by pager position.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

internal fun TabLayout.setTabsEnabled(enabled: Boolean) {
    isEnabled = enabled
    (0..tabCount)
            .map { getChildAt(it) }
            .forEach {
                if (it is ViewGroup)
                    for (j in 0..it.childCount)
                        it.getChildAt(j)?.isEnabled = enabled
            }
}

/**
 * Relies on the manager's fragments being listed in page order.
 */
internal fun FragmentManager.getCurrentFragment(pager: ViewPager): Fragment =
        fragments[pager.currentItem]
