package callbacks

import android.webkit.WebView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import bindings.WebViewBinding

import links.UrlRouter

/**
 * The WebView fragment's two callbacks. With [kind] 3 (target: the binding) it follows page
 * loads, showing the progress indicator while loading and the page title once done; with 4
 * (target: the fragment) it takes the app's own links (not http or https) out of the WebView and
 * routes them in the app.
 */
class WebPageCallback(private val kind: Int, private val target: Any) {
    fun onPage(webView: WebView, finished: Boolean) {
        val binding = target as? WebViewBinding ?: return
        binding.indicator.isVisible = !finished
        if (finished) binding.title.text = webView.title
    }

    fun onUrl(url: String): Boolean {
        if (kind != 4 || url.startsWith("http://") || url.startsWith("https://")) return false
        val fragment = target as Fragment
        return UrlRouter.navigate(fragment.findNavController(), fragment.requireActivity(), url)
    }
}
