package imageloader

import com.bumptech.glide.RequestBuilder

/** Loads [url] into this request. */
fun <T> RequestBuilder<T>.loadUrl(url: String): RequestBuilder<T> = load(url)
