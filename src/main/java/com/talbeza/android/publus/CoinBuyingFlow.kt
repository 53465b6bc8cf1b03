/*
 * Runs a chain of jdeferred promises. The always block after the product fetch and receipt lookup
 * starts the buying service whether or not that step failed. A local deferred turns the service's
 * callbacks into a promise. Once it settles, the content directory is deleted, the progress dialog
 * shown from onSuccess is removed and the bookshelf syncs. A SimpleMessageException from the sync
 * opens the purchase dialog. Any other outcome starts BookshelfSyncScheduler.
 */
package com.talbeza.android.publus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.api.ApiCoinProductSource
import com.talbeza.android.ebook.cashier.api.CashierApiConfiguration
import com.talbeza.android.ebook.cashier.buying.BuyingServiceCallback
import com.talbeza.android.ebook.cashier.buying.ProductBuyException
import com.talbeza.android.ebook.cashier.realm.RealmCashierStore
import com.talbeza.android.ebook.cashier.service.ReceiptServices
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.content.deleteContentDirAsync
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.store.activity.StoreWebViewActivity
import org.jdeferred.impl.DeferredObject

// Entry point for buying coins: loads the coin products, shows a maintenance notice if the
// server reports one, runs the purchase, then clears the content directory and re-syncs
// the bookshelf.
fun startCoinBuyingFlow(activity: GenericPublusApplicationActivity) {
    val productSource = ApiCoinProductSource(CashierApiConfiguration.get(), ServerConfig.createClockedRepository(activity))
    val store = RealmCashierStore(CashierFactory.createRealmConfiguration(activity))
    val receiptServices = ReceiptServices(productSource, store)

    // Resolve products, show any maintenance notice, then buy.
    receiptServices.primaryClient.fetchCoinProducts()
        .then(ReceiptServices.ReceiptLookupFilter(receiptServices))
        .fail { exception: EbookException ->
            when (exception) {
                is MaintenanceException -> {
                    // Only MaintenanceException gets a dialog here; any other failure is dropped,
                    // and the always block below still starts buying.
                    val message = ErrorMessageResolver.resolveMessage(exception, activity.getResources())
                    val maintenanceDialog = ConfirmDialogFragment.create(
                        activity, null, null, message, null
                    )
                    // The dialog is shown under the MAINTENANCE_DIALOG tag defined by
                    // StoreWebViewActivity, so both places use the same fragment tag.
                    UiUtils.showDialogSafely(activity, maintenanceDialog, StoreWebViewActivity.FragmentTag.MAINTENANCE_DIALOG.name)
                }
            }
        }
        .always { _, _, _ ->
            val handler = Handler(Looper.getMainLooper())
            // Settled from the callbacks below: onError rejects it and onFinished resolves it,
            // which lets the cleanup chain wait for the purchase to end.
            val deferred = DeferredObject<Any, EbookException, Any>()

            val buyingService = CashierFactory.createBuyingService(activity)
            buyingService.setCallback(object : BuyingServiceCallback {
                override fun onSuccess() {
                    // Posting to the main looper keeps the dialog work on the UI thread, whatever
                    // thread the callback comes from.
                    handler.post {
                        val bundle = Bundle().apply {
                            putString("title",
                                activity.getString(R.string.bookshelves_alert_title_processing))
                            putString("message",
                                activity.getString(R.string.alert_resume_coin_product_buying_message))
                        }
                        UiUtils.showProgressDialogWithOptions(activity, bundle, null, null)
                    }
                }

                override fun onError(exception: ProductBuyException) {
                    // Reject with an EbookException that wraps the buying error
                    deferred.reject(EbookException(exception))
                }

                override fun onFinished(success: Boolean) {
                    // Resolves with true even when success is false, so the cleanup and sync below
                    // also run after a failed purchase.
                    deferred.resolve(true)
                }
            })
            // The callback is set before start, so events raised once buying begins reach it.
            buyingService.start()

            // always runs on both resolve and reject, so the cleanup happens after errors too.
            deferred.promise()
                .always { _, _, _ ->
                    // After buying, drop the content directory and re-sync the bookshelf.
                    val deleteDeferred = deleteContentDirAsync(StorageUtils.getStorageDirectory(activity))

                    // The result of the deletion is ignored; the sync starts either way.
                    deleteDeferred.always { _, _, _ ->
                        // The resume's progress dialog (onSuccess) closes before the sync, as in
                        // the mini store's ProgressPromiseHandler.
                        UiUtils.removeDialogFragment(activity, ProgressDialogFragment.dialogTag())
                        BookshelfHelper.syncWithServer(activity)
                            .always { _, _, error ->
                                if (error is SimpleMessageException) {
                                    activity.showPurchaseDialog(error)
                                } else {
                                    // Success and errors other than SimpleMessageException both
                                    // land here.
                                    BookshelfSyncScheduler.start(activity)
                                }
                            }
                    }
                }
        }
}
