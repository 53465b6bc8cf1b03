/*
 * Builds a TutorialDialogFragment, attaches the finish listener and applies the style before
 * showing it.
 */
package com.talbeza.android.publus.store.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.util.UiUtils

/**
 *  チュートリアル表示のランチャー。
 */
object TutorialLauncher {

    /** The tag of the tutorial dialog in the fragment manager. */
    const val TUTORIAL_TAG = "tutorialFragment"

    @JvmStatic
    fun showTutorial(
        activity: AppCompatActivity,
        listener: TutorialDialogFragment.TutorialFinishedListener
    ) {
        val fragment = TutorialDialogFragment().apply {
            this.listener = listener
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSns)
        }

        // Shown through UiUtils.showDialogSafely under TUTORIAL_TAG, the tag the fragment manager
        // records.
        UiUtils.showDialogSafely(activity, fragment, TUTORIAL_TAG)
    }
}
