package shared

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible

/** Shows the view when a fade-in starts and hides it when a fade-out ends. */
open class FadeListener(private val hidden: Boolean, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (!hidden) view.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (hidden) view.isVisible = false
    }
}

class ToolbarFadeListener(hidden: Boolean, view: View, tag: Int) : FadeListener(hidden, view)

class LayoutFadeListener(hidden: Boolean, view: View, tag: Int) : FadeListener(hidden, view)
