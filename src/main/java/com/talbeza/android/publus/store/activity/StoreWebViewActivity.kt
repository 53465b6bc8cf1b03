package com.talbeza.android.publus.store.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.CoinProductLoader
import com.talbeza.android.publus.common.ProductInfoLoader
import com.talbeza.android.publus.common.ReadyNotifier
import com.talbeza.android.publus.common.util.LogUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

/**
 * Webビューを使用したストア
 */
class StoreWebViewActivity : AppCompatActivity() {

/* ---------- ダイアログに関するメンバ ---------- */

    /** マーケットアプリでアプリのページを開く。マーケットアプリが無い場合は Play ストアのURLで開く */
    private inner class OpenStoreClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The market app link is tried first; the Play Store web URL is used only when no
            // activity can handle it.
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.share_link_market)
                                + getString(R.string.share_line_package_name))))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.share_link_play_store)
                                + getString(R.string.share_line_package_name))))
            }
            // Dismissed after either launch path, so the dialog does not stay open behind the
            // store page.
            dialog.dismiss()
        }
    }

    /** ダイアログを閉じるだけのリスナ */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

/* ---------- 起動処理に関するメンバ ---------- */

    /** fetchGaid と initializeStoreUi を順に実行する */
    private class StartupRunnable(activity: StoreWebViewActivity): Runnable {
        private val activity = activity

        override fun run() {
            // Same order as DeferredStartupRunnable: the GAID fetch is started before the store UI
            // is initialised.
            activity.fetchGaid()
            activity.initializeStoreUi()
        }
    }

    /** 準備完了の通知を受け、必要な場合に遷移処理を行う */
    inner class LaunchReadyListener : ReadyNotifier.Listener {
        override fun onReady() {
            // Transition runs only while the launch is unfinished, and only if a transition is
            // pending, the intent is a transition intent, or it is an external launch intent;
            // otherwise this returns without dispatching.
            if (!launchState.isFinished()) {
                if (!hasPendingTransition) {
                    if (!isTransitionIntent(intent)) {
                        if (!isExternalLaunchIntent(intent)) {
                            return
                        }
                    }
                }
                StoreTransitionDispatcher.dispatch(this@StoreWebViewActivity,
                        this@StoreWebViewActivity as StoreTransition.Callback)
            }
        }
    }

/* ---------- Webアクセスに関するメンバ ---------- */

    /** 受け取った URL の読み込みを UIスレッド で行うコールバック */
    inner class UiThreadMessageCallback : StoreWebEventListener.LoadUrlListener {
        /** URL の読み込みを UIスレッド にディスパッチ */
        private inner class ShowMessageRunnable(private val baseUrl: String) : Runnable {
            override fun run() {
                loadWebUrl(baseUrl)
            }
        }

        override fun onLoadUrl(url: String) {
            // runOnUiThread runs the load at once on the UI thread and otherwise posts it there,
            // so this callback may safely arrive from any thread.
            runOnUiThread(ShowMessageRunnable(url))
        }
    }

    /** 「Google Play Servicesが利用不可」時のエラー表示 */
    inner private class PlayServicesUnavailableAction : () -> Unit {
        override fun invoke() {
            showErrorMessage(getString(R.string.error_google_play_services_unavailable_message))
        }
    }

    /** 対応状況の判定完了時に、WebView 上の商品情報を読み込む */
    inner private class WebViewSupportCallback(
            private val consumer: WebViewListener.PairMapConsumer,
            private val playServicesUnavailableAction: PlayServicesUnavailableAction) : DoneCallback<Boolean> {

        inner private class ProductListDoneCallback : DoneCallback<List<*>> {
            override fun onDone(list: List<*>) {
                val mapAction = ProductInfoMapAction(consumer)
                val errorAction = ProductInfoErrorAction(this@StoreWebViewActivity)
                ProductInfoLoader.load(this@StoreWebViewActivity, list)
                        .done(ProductInfoDoneCallback(this@StoreWebViewActivity, mapAction))
                        .fail(ProductInfoFailCallback(this@StoreWebViewActivity, errorAction))
            }
        }

        override fun onDone(isSupported: Boolean) {
            // Product IDs are read from the WebView only when support is confirmed; otherwise the
            // Play Services error is shown and no product info is loaded.
            if (isSupported) {
                webProductIdReader.readProductIds(webView)
                        .done(ProductListDoneCallback())
                return
            }
            playServicesUnavailableAction()
        }

    }

    /** 商品詳細を 商品ID と価格 の Map にして渡す */
    private class ProductMapFunction(
            private val callback: WebViewListener.MapCallback): (List<CoinProductDetail>) -> Unit {

        override fun invoke(list: List<CoinProductDetail>) {
            // Duplicate product IDs collapse under toMap, so the last one wins: [("a", 100), ("a",
            // 120)] gives {a=120}. An empty list still reaches the callback as an empty map.
            val map = list.map {
                return@map Pair(it.productId, it.price)
            }.toMap()
            callback.callback(map)
        }
    }

    /** 「サーバ接続エラー」時のエラー表示 */
    inner private class ServerConnectionFailureAction : () -> Unit {
        override fun invoke() {
            showErrorMessage(getString(R.string.error_store_server_connection_failure_message))
        }
    }

    /** 「Google Play Servicesが利用不可」時のエラー表示 */
    inner private class PlayServicesUnavailableFallbackAction : () -> Unit {
        override fun invoke() {
            showErrorMessage(getString(R.string.error_google_play_services_unavailable_message))
        }
    }

    /** 対応状況の判定完了時に、商品詳細を取得する */
    inner private class PurchaseSupportCallback(
            private val productMapFunction: ProductMapFunction,
            private val serverConnectionFailureAction: ServerConnectionFailureAction,
            private val playServicesUnavailableAction: PlayServicesUnavailableFallbackAction) : DoneCallback<Boolean> {

        inner private class ProductDetailsDoneCallback : DoneCallback<List<CoinProductDetail>> {
            override fun onDone(details: List<CoinProductDetail>) {
                productMapFunction(details)
            }
        }

        inner private class ProductDetailsFailCallback : FailCallback<Any?> {
            override fun onFail(result: Any?) {
                serverConnectionFailureAction()
            }
        }

        override fun onDone(isSupported: Boolean) {
            // Product details are fetched only when support is confirmed. Any failure from the
            // loader is reported to the user as a server connection error, whatever its cause.
            if (isSupported) {
                CoinProductLoader.getNullableCachedProductDetailMap(this@StoreWebViewActivity)
                        .done(ProductDetailsDoneCallback())
                        .fail(ProductDetailsFailCallback())
                return
            }
            playServicesUnavailableAction()
        }

    }

/* ---------- Log表示に関するメンバ ---------- */

    /** 同期成功をログ出力する */
    private object BookSyncDoneCallback : DoneCallback<Any?> {
        override fun onDone(result: Any?) {
            LogUtils.debug("book sync success")
        }
    }

    /** 失敗時にエラー内容をログ出力する */
    private object ErrorLogFailCallback : FailCallback<EbookException> {
        override fun onFail(e: EbookException) {
            // The exception's string form is logged and the failure is not passed on.
            LogUtils.error("エラー $e")
        }
    }

/* ---------- GAIDの取得処理に関するメンバ ---------- */

    /** GAIDの取得処理完了時に呼び出される処理 */
    inner private class GaidDoneCallback : DoneCallback<AdvertisingIdClient.Info> {
        override fun onDone(info: AdvertisingIdClient.Info) {
            val message = "GAID " + info.id + " isLimitAdTrackingEnabled: " +
                    info.isLimitAdTrackingEnabled
            // Stores the fetched advertising info, including its limit-ad-tracking flag.
            setAdvertisingInfo(info)
        }
    }

    /** GAIDの取得失敗時は何もしない */
    private object GaidFailCallback : FailCallback<Any?> {
        /**
         * A GAID failure is ignored, so setAdvertisingInfo is never called and no error reaches
         * the user.
         */
        override fun onFail(result: Any?) {
        }
    }

    /**
     * 通知を受けて UIスレッド で fetchGaid と initializeStoreUi を実行する
     */
    inner class UiThreadActionCallback: StoreWebEventListener.RefreshListener {
        override fun onRefresh() {
            // The refresh may arrive off the UI thread, so the restart is handed to runOnUiThread
            // rather than run here.
            runOnUiThread(DeferredStartupRunnable())
        }

        inner private class DeferredStartupRunnable : Runnable {

            override fun run() {
                fetchGaid()
                initializeStoreUi()
            }
        }
    }

}
