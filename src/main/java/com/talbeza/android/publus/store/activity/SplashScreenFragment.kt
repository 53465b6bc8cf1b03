/*
 * A full-screen splash dialog that cannot be cancelled, closes itself after a delay and reports
 * when it is destroyed. newInstance stores the delay in the arguments. onCreateDialog styles the
 * window, and onActivityCreated sets the window size to match_parent again. The first onResume
 * posts a delayed dismiss, and onDestroy calls the listener once and then clears it.
 */
package com.talbeza.android.publus.store.activity

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.talbeza.android.publus.R

class SplashScreenFragment : DialogFragment() {
    /**
     * Keeps later onResume calls on this instance from posting another dismiss.
     */
    private var resumed = false
    /**
     * Set by the caller; it is called from onDestroy, not when the dismiss is posted.
     */
    var listener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.SplashDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setWindowAnimations(R.style.DialogNoAnimation)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window!!.statusBarColor =
                    ContextCompat.getColor(activity!!, R.color.colorPrimaryDark)
        }
        // With isCancelable false, the back key and touches outside the window do not close the
        // splash; only the posted dismiss does.
        isCancelable = false
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val layoutParams = dialog!!.window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = layoutParams
    }

    override fun onResume() {
        super.onResume()
        // the dismissal is scheduled only on the first resume
        if (!resumed) {
            resumed = true

            // The arguments must be set, as newInstance does. The resource value is used only when
            // the key is missing.
            val dialogMillisec = arguments!!
                    .getLong(Args.DELAY_MILLIS.name, resources.getInteger(R.integer.splash_time_millisec).toLong())
            // Handler() binds to the looper of the calling thread, which is the main thread during
            // onResume.
            val handler = Handler()
            handler.postDelayed({
                                    // If the fragment is no longer attached, fragmentManager is
                                    // null and the dismiss is skipped.
                                    val manager = fragmentManager
                                    if (manager != null) {
                                        val transaction = manager.beginTransaction()
                                        if (transaction != null) {
                                            // dismissAllowingStateLoss does not throw when the
                                            // delay ends after the activity has saved its state.
                                            dismissAllowingStateLoss()
                                        }
                                    }
                                },
                dialogMillisec
            )
        }
    }

    /**
     * Clearing the listener after the call keeps it from running twice and drops the fragment's
     * reference to the caller.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (listener != null) {
            listener!!.onDismiss()
        }
        listener = null
    }

    enum class Args {
        DELAY_MILLIS
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * For example, newInstance(2000) stores 2000 under the DELAY_MILLIS key, so the splash
         * closes about two seconds after its first resume.
         */
        fun newInstance(delayMillis: Long): SplashScreenFragment {
            val splashScreenFragment = SplashScreenFragment()
            val arguments = Bundle()
            arguments.putLong(Args.DELAY_MILLIS.name, delayMillis)
            splashScreenFragment.arguments = arguments
            return splashScreenFragment
        }
    }
}
