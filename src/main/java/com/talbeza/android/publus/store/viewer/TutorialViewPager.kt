package com.talbeza.android.publus.store.viewer

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the tutorial's pages.
 */
class TutorialViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
