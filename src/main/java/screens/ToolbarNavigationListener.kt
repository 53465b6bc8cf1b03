package screens

import android.view.View

import androidx.navigation.fragment.findNavController

import com.brarevel.ui.WebViewFragment

/**
 * The WebView toolbar's back arrow leaves the page; on a reward page it first steps back through
 * the WebView's own history, as the BACK key does there.
 */
class ToolbarNavigationListener(private val isReward: Boolean, private val fragment: WebViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val webView = fragment.webView
        if (isReward && webView != null && webView.canGoBack()) webView.goBack() else fragment.findNavController().popBackStack()
    }
}
