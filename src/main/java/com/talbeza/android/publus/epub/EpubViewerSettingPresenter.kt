/*
 * Hosts the EPUB viewer's font settings dialog and the progress dialog it raises while a change is
 * applied. The outer presenter only supplies its activity as an ActivityHost; the work lives in
 * SettingsDialogFragment. That fragment reads the current font face and size from its arguments to
 * preselect two radio groups. It writes each new choice back into those arguments and, on the next
 * main-loop turn, shows a SettingsProgressDialogFragment in its child manager and tells the
 * activity through FontFaceListener or FontSizeListener. Both dialog fragments keep the window
 * fullscreen and immersive and hold it unfocusable until it is shown.
 */
package com.talbeza.android.publus.epub

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.activityhost.ActivityHost
import com.talbeza.android.publus.common.util.dismissDialogByTag

/**
 * Serves as an ActivityHost whose hostActivity is the activity passed in; the lifecycle callbacks
 * below do nothing.
 */
class EpubViewerSettingPresenter(
    val activity: GenericPublusApplicationActivity,
    private val settingRepository: EpubViewerSettingRepository
) : ActivityHost {

    private val screenName by lazy {
        activity.getString(R.string.screen_name_font_setting)
    }

    override fun onHostCreate(bundle: Bundle?) {
    }

    override fun onHostResume() {
    }

    override fun onHostSave(outBundle: Bundle?) {
    }

    override val hostActivity: GenericPublusApplicationActivity
        get() = activity

    /**
     * The enum names are the argument keys SettingsDialogFragment reads and writes: FONT_FACE
     * holds a FontFace raw value string and FONT_SIZE holds a float.
     */
    enum class ExtraKey {
        FONT_FACE,
        FONT_SIZE
    }

    /**
     * The activity implements this to react to a new face; SettingsDialogFragment picks it up by
     * casting its activity in onAttach.
     */
    interface FontFaceListener {
        fun onFontFaceSelected(fontFace: EpubViewerSettingRepository.FontFace)
    }

    interface FontSizeListener {
        fun onFontSizeSelected(fontSize: Float)
    }

    /**
     * Font face and size picker. Its arguments must be set and must hold a FONT_FACE string,
     * because bindViews dereferences both with !! and throws otherwise.
     */
    class SettingsDialogFragment : BaseDialogFragment() {

        /**
         * Null when the host activity lacks the interface; a selection then still updates
         * arguments and shows the progress dialog but notifies nobody.
         */
        private var fontFaceListener: FontFaceListener? = null
        private var fontSizeListener: FontSizeListener? = null

        /**
         * Wrapping the activity in the settings theme makes the views the builder inflates take
         * that style.
         */
        override fun createBuilder(): AlertDialog.Builder {
            return AlertDialog.Builder(
                ContextThemeWrapper(activity, R.style.Dialog_EpubViewer_Settings)
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NO_TITLE, R.style.Dialog_EpubViewer_Settings)
        }

        /**
         * With no arguments or no title string the text becomes null, so the custom title shows
         * empty.
         */
        override fun configureBuilder(
            builder: AlertDialog.Builder,
            argument: Bundle?
        ): AlertDialog.Builder {
            val titleContainer = View.inflate(
                ContextThemeWrapper(activity, R.style.Dialog_EpubViewer_Settings),
                R.layout.dialog_epub_viewer_settings_title, null)
            val titleView = titleContainer.findViewById<TextView>(R.id.title)
            titleView.text = argument?.getString("title")

            builder.setCustomTitle(titleContainer)
            return builder
        }

        /**
         * Paints the window with the settings background colour; context must already be attached
         * here.
         */
        override fun configureDialog(dialog: Dialog, args: Bundle?): Dialog {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context!!,
                    R.color.viewer_epub_settings_background)))
            return dialog
        }

        override fun bindViews(view: View): View {
            val fontFaceGroup = view.findViewById<RadioGroup>(R.id.epub_viewer_settings_fontface)
            val fontFace = EpubViewerSettingRepository.FontFace
                    .fromRawValue(arguments!!.getString(ExtraKey.FONT_FACE.name)!!)
            // Any face other than SERIF or SANS_SERIF checks the system default button.
            when (fontFace) {
                EpubViewerSettingRepository.FontFace.SERIF -> R.id.fontface_serif
                EpubViewerSettingRepository.FontFace.SANS_SERIF -> R.id.fontface_sans_serif
                else -> R.id.fontface_system_default
            }.also { fontFaceId ->
                fontFaceGroup.check(fontFaceId)
            }
            // Attached after the initial check, so restoring the saved face does not fire a
            // selection.
            fontFaceGroup.setOnCheckedChangeListener { _, fontFaceId ->
                val selected = fontFaceFromId(fontFaceId)
                // Storing the choice in arguments lets a later bindViews preselect it again.
                arguments!!.putString(ExtraKey.FONT_FACE.name, selected.rawValue)
                // Posting defers the progress dialog and the callback until the radio group's
                // change handling has returned.
                Handler(Looper.getMainLooper()).post {
                    showProgressDialog()
                    fontFaceListener?.onFontFaceSelected(selected)
                }
            }

            val fontSizeGroup = view.findViewById<RadioGroup>(R.id.epub_viewer_settings_fontsize)
            val fontSize = arguments!!.getFloat(ExtraKey.FONT_SIZE.name)
            // Buckets the stored size onto a button. For example, 110 is above 100 and at most
            // 120, so the large button is checked, and choosing large again yields 120. Anything
            // above 120 checks max.
            when {
                fontSize <= 70f -> R.id.fontsize_min
                fontSize <= 100f -> R.id.fontsize_middle
                fontSize <= 120f -> R.id.fontsize_large
                else -> R.id.fontsize_max
            }.also {
                fontSizeGroup.check(it)
            }
            fontSizeGroup.setOnCheckedChangeListener { _, sizeId ->
                val selectingFontSize = when (sizeId) {
                    R.id.fontsize_large -> 120f
                    R.id.fontsize_max -> 140f
                    R.id.fontsize_middle -> 100f
                    else -> 70f
                }
                arguments!!.putFloat(ExtraKey.FONT_SIZE.name, selectingFontSize)
                Handler(Looper.getMainLooper()).post {
                    showProgressDialog()
                    fontSizeListener?.onFontSizeSelected(selectingFontSize)
                }
            }

            // Close cancels first, then dismisses only if onCancel left the dialog showing.
            view.findViewById<View>(R.id.epub_viewer_settings_close).apply {
                setOnClickListener {
                    onCancel(dialog!!)
                    if (dialog!!.isShowing) {
                        dismiss()
                    }
                }
                // Stretch the close button to the dialog width once laid out
                viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                this@apply.layoutParams = LinearLayout.LayoutParams(
                                        dialog!!.window!!.decorView.width,
                                        LinearLayout.LayoutParams.WRAP_CONTENT)
                                this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
            }

            return view
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The as? casts leave a listener null when the activity does not implement that
            // interface.
            fontFaceListener = (activity as? FontFaceListener)
            fontSizeListener = (activity as? FontSizeListener)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            // The window starts unfocusable so appearing does not take focus from the fullscreen
            // activity. The show listener clears the flag and pushes the changed attributes to the
            // window manager, so the dialog then accepts input.
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // Keeps a stable fullscreen layout with the status bar hidden and sticky immersive
            // behaviour.
            dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            dialog.setOnShowListener {
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                val windowManager = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.updateViewLayout(dialog.window!!.decorView, dialog.window!!.attributes)
            }
            return dialog
        }

        override fun onResume() {
            super.onResume()
            // Re-applies the immersive flags each time the fragment resumes.
            dialog!!.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        /**
         * Builds a non-cancelable progress dialog with the centred progress layout and no button
         * texts. It uses the tag that DismissProgressDialogRunnable looks up.
         */
        fun showProgressDialog() {
            SettingsProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_CANCELABLE", false)
                    putString("negative_text", null)
                    putInt("alert_dialog_view", R.layout.dialog_progress_centering)
                    putString("positive_text", null)
                }
                // Shown in this fragment's child manager, so its results reach this fragment as
                // its parent (AndroidX refuses a target fragment from another manager).
            }.show(childFragmentManager, "SettingsProgressDialogFragment")
        }

        companion object {
            /**
             * Maps a face radio button id to its FontFace; unknown ids fall back to
             * SYSTEM_DEFAULT.
             */
            fun fontFaceFromId(id: Int) = when (id) {
                R.id.fontface_system_default -> EpubViewerSettingRepository.FontFace.SYSTEM_DEFAULT
                R.id.fontface_sans_serif -> EpubViewerSettingRepository.FontFace.SANS_SERIF
                R.id.fontface_serif -> EpubViewerSettingRepository.FontFace.SERIF
                else -> EpubViewerSettingRepository.FontFace.SYSTEM_DEFAULT
            }
        }

        /**
         * Dismisses, through the given fragment, the dialog registered under the tag
         * showProgressDialog uses.
         */
        internal class DismissProgressDialogRunnable(private val fragment: SettingsDialogFragment)
            : Runnable {
            override fun run() {
                fragment.dismissDialogByTag("SettingsProgressDialogFragment")
            }
        }
    }

    /**
     * Progress dialog that repeats the settings dialog's window handling: unfocusable until shown,
     * then made focusable, with the same immersive flags.
     */
    class SettingsProgressDialogFragment : ProgressDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return super.onCreateDialog(savedInstanceState).apply {
                window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                setOnShowListener {
                    window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    val windowManager = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    windowManager.updateViewLayout(window!!.decorView, window!!.attributes)
                }
            }
        }

        /**
         * Restores the immersive flags on every resume, as SettingsDialogFragment does.
         */
        override fun onResume() {
            super.onResume()
            dialog!!.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        companion object {
        }
    }

    companion object {
    }
}
