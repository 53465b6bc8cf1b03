/*
 * Shows a web page in a WebView inside a dialog sized to a 12:19 box, with a progress bar and a
 * close button. newInstance packs a URL and a type into the arguments. onViewCreated reads them
 * back, configures the WebView and starts the load, and webClient hides the progress bar once
 * content appears. For the app-wall type, once the start URL is committed, a DismissRunnable polls
 * every second and closes the dialog after three polls in which visible was false. The lifecycle
 * callbacks and that runnable share dismissed and tickCount, and show resets both.
 */
package com.talbeza.android.publus.common.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.talbeza.android.publus.R

class ResultDialogFragment: DialogFragment() {

    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    private lateinit var btnClose: ImageButton

    private lateinit var url: String
    private var type: Int = 0
    private lateinit var handler: Handler
    /**
     * Set by onDismiss and cleared by show; once it is true, DismissRunnable stops rescheduling
     * itself.
     */
    private var dismissed: Boolean = false
    /**
     * Read by DismissRunnable; a poll made while this is true does not count toward the three-tick
     * limit.
     */
    internal var visible: Boolean = false
        @SuppressWarnings("unused") get
        set
    /**
     * Counts the one-second polls seen while visible was false; reaching 3 triggers dismissal.
     */
    private var tickCount: Int = 0

    private var dialogWidth: Double = 0.0
    private var dialogHeight: Double = 0.0
    private var closeButtonHalfSize : Float = 0.0f


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_result, container, false)

        // Outside touches do not close the dialog, but because onCreateDialog sets isCancelable,
        // back still cancels it.
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are expected from newInstance; if they are absent, url is never
        // initialized and loadUrl below throws.
        arguments?.let {
            it.getString(ARGUMENT_URL, "").let {
                url = it
            }
            type = it.getInt(ARGUMENT_TYPE, DIALOG_TYPE_NONE)
        }

        progressBar = view.findViewById(R.id.progress_bar_result)
        webView = view.findViewById(R.id.web_view_result)
        btnClose = view.findViewById(R.id.btn_close)

        btnClose.setOnClickListener{
            dismissAllowingStateLoss()
        }

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            setAppCacheEnabled(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.webViewClient = webClient
        webView.loadUrl(url)
        progressBar.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        calculateSize()
        // This runs after onActivityCreated, so this computed size replaces the MATCH_PARENT size
        // set there.
        dialog?.window?.setLayout(dialogWidth.toInt(), dialogHeight.toInt())
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        return dialog
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog!!.window
        val winParams = window!!.attributes
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT
        winParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = winParams
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Resets the polling state so that a fragment shown again starts a fresh three-tick count.
        dismissed = false
        tickCount = 0
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Makes any pending DismissRunnable return without posting again.
        dismissed = true
        removeFragment()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        calculateSize()
        dialog?.window?.setLayout(dialogWidth.toInt(), dialogHeight.toInt())
    }


    private val webClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            progressBar.visibility = View.GONE
            url?.let {
                if(type == DIALOG_TYPE_APPWALL
                        && this@ResultDialogFragment.url == it) {
                    // Polling starts only for the app-wall type and only when the committed page
                    // is the start URL, so later pages in the same WebView do not start it.
                    handler = Handler()
                    handler.post(DismissRunnable(this@ResultDialogFragment))
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                // The whole URL string must end with /close, so a URL such as …/close?x=1 loads
                // normally. A match dismisses and returns true so that the WebView does not
                // navigate.
                if(it.endsWith("/close")){
                    dismissAllowingStateLoss()
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Example: on a 1080x1920 portrait screen with a 48px close button, width = 1080*0.80+24 = 888
     * and height = 888*19/12 = 1406. On a 1920x1080 landscape screen, height = 888 and width =
     * 888*12/19, which toInt cuts to 560.
     */
    private fun calculateSize() {
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val displayHeight = Resources.getSystem().displayMetrics.heightPixels
        closeButtonHalfSize = resources.getDimension(R.dimen.mini_store_close_button_size) / 2
        val margin: Double = 0.80

        // A square screen takes the landscape branch because the comparison is strict.
        if(displayWidth < displayHeight) {
            dialogWidth = displayWidth * margin + closeButtonHalfSize
            dialogHeight = dialogWidth * 19 / 12
        } else {
            dialogHeight = displayHeight * margin + closeButtonHalfSize
            dialogWidth = dialogHeight * 12 / 19
        }
    }


    private class DismissRunnable(private val fragment: ResultDialogFragment): Runnable {

        override fun run() {
            if(fragment.dismissed) {
                // dismissAllowingStateLoss をコールすると onDismiss が呼び出される
                return
            }
            // Ticks advance only while visible is false, so while visible stays true the runnable
            // keeps reposting itself every second.
            if(fragment.tickCount < 3) {
                if(! fragment.visible){
                    fragment.tickCount++
                }
                fragment.handler.postDelayed(this, 1000)
            } else {
                fragment.dismissAllowingStateLoss()
                fragment.removeFragment()
            }
        }
    }


    /**
     * Commits while allowing state loss, so removal also proceeds after state is saved. It does
     * nothing when the fragment has no manager.
     */
    private fun removeFragment() {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }


    companion object {

        internal const val DIALOG_TYPE_NONE = 0
        internal const val DIALOG_TYPE_APPWALL = 1

        private const val ARGUMENT_URL = "argument_url"
        private const val ARGUMENT_TYPE = "argument_type"

        /**
         * Supplies the arguments that onViewCreated needs; type is compared against
         * DIALOG_TYPE_NONE and DIALOG_TYPE_APPWALL.
         */
        fun newInstance(url: String, type: Int): ResultDialogFragment {
            return ResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_URL, url)
                    putInt(ARGUMENT_TYPE, type)
                }
            }
        }
    }
}
