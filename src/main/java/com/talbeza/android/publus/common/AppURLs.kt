/*
 * Builds the app's URLs from string and array resources and decides how URLs received from the
 * server are handled. The API and WebView enums both join the protocol resource with the host
 * reader.example; WebView also appends a per-entry path resource to the web view root path when
 * the entry has one. FONT.loadFonts turns a typed array of nested string arrays into font name and
 * URL pairs. The UrlUtils companion matches a URL's host against the configured domains to choose
 * between the in-app web view and an external browser, and checks URLs against a no-reload list.
 */
package com.talbeza.android.publus.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.talbeza.android.ebook.common.ServerConfig
import java.net.URL

/**
 * アプリで使用するURLを1か所に集めたクラス。
 */
class AppURLs {
    /**
     * ネイティブ部分で使用するAPIのURLを有するクラス。
     */
    enum class API {
        ROOT;

        /**
         * Joins the protocol resource, the fixed host and the API root path; the java.net.URL
         * constructor throws MalformedURLException when the protocol is one it does not know.
         */
        fun getURL(context: Context): URL {
            val protocol = context.getString(com.talbeza.android.publus.R.string.protocol)
            val pathQuery = context.getString(com.talbeza.android.publus.R.string.api_root_path)
            return URL(protocol, "reader.example", pathQuery)
        }
    }
    /**
     * Webビューを伴う部分で使用するURLを有するクラス。
     */
    enum class WebView(// パスとクエリ。
            val resourceId: Int?) {
        /**
         * ROOT and STORE carry no path resource, so both resolve to the same URL, which is the web
         * view root path alone.
         */
        ROOT(null), STORE(null),
        LOGIN(com.talbeza.android.publus.R.string.web_view_login_path),
        MY_PAGE(com.talbeza.android.publus.R.string.web_view_my_page_path),
        CART(com.talbeza.android.publus.R.string.web_view_cart_path), AUTO_LOGIN(
                com.talbeza.android.publus.R.string.web_view_auto_login_path),
        SEARCH(com.talbeza.android.publus.R.string.web_view_search_path),
        SERIES(com.talbeza.android.publus.R.string.web_view_series_path),
        COMICS(com.talbeza.android.publus.R.string.web_view_comics_path),
        FAVORITE(com.talbeza.android.publus.R.string.web_view_favorite_path), FAVORITE_ORDER_ARRIVAL(
                com.talbeza.android.publus.R.string.web_view_favorite_order_arrival_path),
        FAVORITE_ORDER_INITIAL(
                com.talbeza.android.publus.R.string.web_view_favorite_order_initial_path),
        LOGIN_FACEBOOK_NATIVE(com.talbeza.android.publus.R.string.web_view_login_facebook), CONTACT(
                com.talbeza.android.publus.R.string.contact), VIEWER(com.talbeza.android.publus.R.string.viewer),
        RENTAL(com.talbeza.android.publus.R.string.web_view_rental_path), SHOP(
                com.talbeza.android.publus.R.string.web_view_shop_path),
        SHOPCART(com.talbeza.android.publus.R.string.web_view_shop_cart_path),
        SHOPMAGAZINE(com.talbeza.android.publus.R.string.web_view_shop_magazine_path),
        MONTHLY_PLAN(com.talbeza.android.publus.R.string.web_view_monthly_plan_path);

        /**
         * The entry path is concatenated to the root with no separator added, so the resources
         * must supply any slash themselves; for example a root of /a/ and a path of b?x=1 give
         * /a/b?x=1.
         */
        fun getURL(context: Context): URL {
            val protocol = context.getString(com.talbeza.android.publus.R.string.protocol)
            // ベースとなるパスとクエリ。
            var base_path = context.getString(com.talbeza.android.publus.R.string.web_view_root_path)
            // ベースに個別のパスを加える。
            if (resourceId != null) {
                base_path += context.getString(resourceId)
            }
            return URL(protocol, "reader.example", base_path)
        }

    }
    /**
     * フォントのURLを有するクラス。
     */
    enum class FONT {
        FONT;

        companion object {
            /**
             * Each item of the fonts array must reference a string array whose first element is
             * the font name and whose second is a URL string; a shorter array throws, and a bad
             * URL throws MalformedURLException.
             */
            fun loadFonts(context: Context): List<Pair<String, URL>> {
                val resources = context.resources
                val typedArray = resources.obtainTypedArray(com.talbeza.android.publus.R.array.fonts)
                val fontCount = typedArray.length()
                try {
                    val fonts = ArrayList<Pair<String, URL>>(fontCount)
                    for (i in 0 until fontCount) {
                        // getResourceId returns the default 0 when the item is not a resource
                        // reference, and getStringArray then throws Resources.NotFoundException.
                        val str = resources.getStringArray(typedArray.getResourceId(i, 0))
                        fonts.add(Pair(str[0], URL(str[1])))
                    }
                    return fonts
                } finally {
                    typedArray.recycle()
                }
            }
        }

    }

    /**
     * サーバから送信されてくるURLに関するユーティリティ。
     */
    companion object UrlUtils {
        /**
         * URLが付随のWebViewで表示すべきものか調べる。
         *
         * @param context
         * @param url     表示すべきか調べるURL。
         * @return 付随のWebViewで表示すべきならtrue。でなければfalse。
         */
        fun isInternalUrl(context: Context, url: String): Boolean {
            if (TextUtils.isEmpty(url)) return false
            var rewardSiteUrl = false
            var host: String? = null
            // Any parse or reward-site failure is only printed; if URL parsing fails, host stays
            // null and rewardSiteUrl stays false.
            try {
                val parsedUrl = URL(url)
                host = parsedUrl.host
                rewardSiteUrl = UrlDomains.isRewardSiteUrl(parsedUrl, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // host is null only when URL parsing threw, and rewardSiteUrl is then false, so
            // unparsable URLs return false.
            if (host == null) return rewardSiteUrl
            // The URL is internal if its host is any configured domain or a subdomain of one, the
            // store API's host (reader.example; ebook.api.url may set another), or if the
            // reward-site check accepted it.
            return (isHostOf(host, "reader.example")
                    || ServerConfig.createUrlParser().hostMatches(url)
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_product))
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_staging))
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_staging1))
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_staging2))
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_staging3))
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_staging4))
                    || isHostOf(host, context.getString(com.talbeza.android.publus.R.string.domain_staging5))
                    || rewardSiteUrl)
        }

        /**
         * ホスト名が指定のドメインまたはそのサブドメインか調べる。
         */
        private fun isHostOf(host: String, domain: String): Boolean {
            // Matches the domain itself or any dot-separated subdomain, ignoring case: for
            // example.com, a.example.com matches but badexample.com does not. A blank or
            // whitespace-only domain resource returns false before any comparison.
            val target = domain.trim()
            if (target.isEmpty()) return false
            return host.equals(target, ignoreCase = true)
                    || host.endsWith(".$target", ignoreCase = true)
        }

        /**
         * URLを端末にインストールされているブラウザで開く。
         *
         * @param context
         * @param url     開くURL。
         */
        fun openInBrowser(context: Context, url: String?) {
            // startActivity throws ActivityNotFoundException when no installed app handles
            // ACTION_VIEW for this URI.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }

        /**
         * URLがリロード不要なリンクの一覧に含まれるか調べる。
         */
        fun shouldNotReload(context: Context, url: String): Boolean {
            if (url.trim().contains("reader.example")) {
                val listUrl = context.resources.getStringArray(com.talbeza.android.publus.R.array.list_link_not_reload)
                val listLinkNotReload = ArrayList<String?>()
                //check contains
                for (x in listUrl) {
                    val urlConfigList = "https://reader.example" + x
                    if (urlConfigList == url) {
                        listLinkNotReload.add(x)
                    }
                }

                return listLinkNotReload.size > 0
            }

            return false
        }
    }
}
