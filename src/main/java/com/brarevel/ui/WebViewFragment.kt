/*
 * Shows a web page from the fragment's url argument in a WebView, with a toolbar and a progress
 * indicator. onViewCreated looks up the views, passes them to the page client and toolbar
 * listener, and starts the load. The is_reward flag goes to the toolbar listener and also adds a
 * key listener. The WebView is kept in a field so the fragment can pass resume and pause on to it
 * and destroy it with the view.
 */
package com.brarevel.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import bindings.WebViewBinding

import callbacks.WebPageCallback

import com.brarevel.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

import screens.ContentWebViewClient
import screens.ToolbarNavigationListener
import screens.WebViewKeyListener

import androidx.viewbinding.ViewBindings

class WebViewFragment : Fragment(R.layout.fragment_web_view) {
    var webView: WebView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view found moves missingId to the next lookup. A full match returns early, and any
        // miss falls through to the exception naming the first absent view.
        var missingId = R.id.progress_indicator
        val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
        if (indicator != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.toolbar_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
                if (titleView != null) {
                    missingId = R.id.web_view
                    val contentWebView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                    if (contentWebView != null) {
                        view as ConstraintLayout
                        val binding = WebViewBinding(indicator, toolbar, titleView, contentWebView)
                        // requireArguments throws when there are no arguments; a missing url loads
                        // the empty string, and a missing is_reward reads as false.
                        val url = requireArguments().getString("url") ?: ""
                        val isReward = requireArguments().getBoolean("is_reward")

                        webView = contentWebView

                        toolbar.setNavigationOnClickListener(
                            ToolbarNavigationListener(isReward, this)
                        )

                        contentWebView.webViewClient = ContentWebViewClient(
                            WebPageCallback(3, binding),
                            this,
                            WebPageCallback(4, this)
                        )
                        contentWebView.settings.javaScriptEnabled = true
                        // The key listener is attached only for reward pages.
                        if (isReward)
                            contentWebView.setOnKeyListener(
                                WebViewKeyListener(contentWebView)
                            )
                        contentWebView.loadUrl(url)
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onResume() {
        super.onResume()

        // The WebView is resumed and paused along with the fragment; the field is null after
        // onDestroyView, so nothing is called then.
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()

        webView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loading is stopped before destroy, and the field is cleared so later onResume or onPause
        // calls skip the destroyed WebView.
        webView?.let {
            it.stopLoading()
            it.destroy()
        }
        webView = null
    }
}
