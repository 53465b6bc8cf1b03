package bindings

import android.webkit.WebView
import android.widget.TextView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The views of WebViewFragment's layout (R.layout.fragment_web_view). */
class WebViewBinding(
    val indicator: CircularProgressIndicator,
    val toolbar: MaterialToolbar,
    val title: TextView,
    val webView: WebView,
)
