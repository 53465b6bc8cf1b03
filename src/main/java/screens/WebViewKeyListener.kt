package screens

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/** BACK goes back in the WebView's own history while it has one. */
class WebViewKeyListener(private val webView: WebView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
    }
}
