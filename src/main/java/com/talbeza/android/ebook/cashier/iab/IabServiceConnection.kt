/*
 * Binds once to the Google Play in-app billing service and hands its interface to callers after
 * the connection arrives. connect() calls bindToService, which creates and binds one shared
 * instance while holding a lock; if no service answers the bind intent it throws
 * BillingUnavailableException, and connect turns that into a rejected promise. Otherwise
 * runOnServiceAvailable starts a task on a new single-thread executor. That task waits on
 * serviceSync until onServiceConnected stores the interface, then resolves the promise.
 * onServiceDisconnected clears the field, so later waits spin until the service connects again.
 */
package com.talbeza.android.ebook.cashier.iab

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.talbeza.android.ebook.common.EbookException
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * AIDLで定義されたIInAppBillingServiceをラップするクラス。
 * IInAppBillingService が利用できないとき（Google Playによる商品販売が使えないとき）に使う BillingUnavailableException を除き
 * 他の例外をスローしないことを約束している。
 */
class IabServiceConnection : ServiceConnection {

    companion object {
        // bindService で接続した唯一のインスタンス
        internal var instance: IabServiceConnection? = null

        /**
         * Google PlayのIInAppBillingServiceをbindして、ラップしたIabServiceConnectionクラスのインスタンスを返す
         */
        private fun bindToService(context: Context): IabServiceConnection {
            // Locking on the companion object serializes concurrent first calls, so at most one
            // instance is created and bound; later calls get the stored instance back without
            // binding again.
            synchronized (this) {
                if (instance == null) {
                    val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    // Setting the package limits the bind intent to the Play Store app, so no
                    // other app's service can match it.
                    serviceIntent.`package` = "com.android.vending"
                    val appContext = context.applicationContext
                    // A null or empty result means no service in the Play Store package answers
                    // the bind intent, so billing is reported as unavailable (and nothing is kept,
                    // so a later call looks again).
                    val services = appContext.packageManager.queryIntentServices(serviceIntent, 0)
                    if (services == null || services.isEmpty()) {
                        throw BillingUnavailableException("Billing service unavailable on device.")
                    }
                    // bindService を呼び出すのはここだけ
                    instance = IabServiceConnection()
                    appContext.bindService(serviceIntent, instance!!, android.content.Context.BIND_AUTO_CREATE)
                }

                return instance!!
            }
        }

        /**
         * The promise is rejected right away when billing is unavailable. Otherwise a background
         * thread resolves it once the service connects, and it stays pending until then.
         */
        fun connect(context: Context): Promise<IInAppBillingService, BillingUnavailableException, Unit> = DeferredObject<IInAppBillingService,
                BillingUnavailableException, Unit>().apply {
            try {
                bindToService(context).runOnServiceAvailable(ServiceDeferredResolver(this))
            } catch (e: BillingUnavailableException) {
                reject(e)
            }
        }.promise()

        /**
         * Adapts the deferred to the function type that runOnServiceAvailable accepts, so the
         * resolve call runs on the executor's thread.
         */
        private class ServiceDeferredResolver(private val deferred: DeferredObject<IInAppBillingService, BillingUnavailableException, Unit>)
            : (IInAppBillingService) -> Unit {

            override fun invoke(service: IInAppBillingService) {
                deferred.resolve(service)
            }
        }
    }

    // null: サービスが未接続、not null: サービスが接続済であり、このfieldにオブジェクトが入っている
    @Volatile
    var serviceOpt: IInAppBillingService? = null

    /**
     * The value changes when onServiceConnected or onServiceDisconnected runs, so a true read can
     * be stale by the next line.
     */
    val connected: Boolean
        get() = serviceOpt != null

    /**
     * Blocks the calling thread by re-reading the volatile serviceOpt in a loop until
     * onServiceConnected sets it; the executor tasks below read it from a worker thread.
     */
    val serviceSync: IInAppBillingService
        get() {
            // TODO: deadlock 対策
            while (!connected) {
            }
            return serviceOpt!!
        }

    fun runOnServiceAvailable(onAvailable: (IInAppBillingService) -> Unit) {
        runOnServiceAvailable(ServiceAvailableAdapter(onAvailable))
    }

    /**
     * Each call creates its own single-thread executor. shutdown() right after submitting still
     * lets the queued task run, and the thread ends once that task finishes.
     */
    fun runOnServiceAvailable(callback: ServiceAvailableCallback) {
        val executorService = Executors.newSingleThreadExecutor()
        runOnServiceAvailableWithExecutor(executorService, callback)
        executorService.shutdown()
    }

    /**
     * The callback runs on the executor's thread, not the caller's, and only after serviceSync
     * stops waiting.
     */
    fun runOnServiceAvailableWithExecutor(executor: Executor, callback: ServiceAvailableCallback) {
        executor.execute(object : Runnable {
            override fun run() {
                val service = serviceSync
                callback.onAvailable(service)
            }
        })
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        serviceOpt = null
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        serviceOpt = IInAppBillingService.Stub.asInterface(service)
    }

    interface ServiceAvailableCallback {
        fun onAvailable(service: IInAppBillingService)
    }

    private class ServiceAvailableAdapter(private val function: (IInAppBillingService) -> Unit) : ServiceAvailableCallback {
        override fun onAvailable(service: IInAppBillingService) {
            function(service)
        }
    }

    class BillingUnavailableException(message: String? = null) : EbookException(message, null)
}
