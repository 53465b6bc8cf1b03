/*
 * Answers whether billing is available by opening a billing service connection and resolving a
 * Promise with a Boolean. When the connection succeeds, SupportCheckDone wraps the service in the
 * billing package's IabSupportChecker and resolves with the predicate's answer. When it fails,
 * SupportCheckFail passes the connection exception through as the rejection. The predicate counts
 * billing as supported if either the "inapp" or the "subs" type is supported.
 */
package com.talbeza.android.ebook.cashier.buying

import android.content.Context
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.common.EbookException
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

class IabSupportChecker
(
    private val context: Context
) {
    private val simpleName: String = javaClass.simpleName

    private class SupportCheckDone<S : IInAppBillingService?>
    (
        private val checker: IabSupportChecker,
        private val predicate: (com.talbeza.android.ebook.cashier.iab.billing.IabSupportChecker) -> Boolean,
        private val deferred: DeferredObject<Boolean, EbookException, Unit>
    ) : DoneCallback<S> {
        override fun onDone(service: S) {
            // Fully qualified because this class has the same simple name as the billing-package
            // checker it wraps.
            val type = com.talbeza.android.ebook.cashier.iab.billing.IabSupportChecker(service as IInAppBillingService, checker.context)
            val supported = predicate(type)
            deferred.resolve(supported)
        }
    }

    private class SupportCheckFail<F : IabServiceConnection.BillingUnavailableException>
    (
        private val deferred: DeferredObject<Boolean, EbookException, Unit>
    ) : FailCallback<F> {
        override fun onFail(reason: F) {
            // The BillingUnavailableException is itself used as the EbookException rejection
            // value, with no wrapping.
            deferred.reject(reason)
        }
    }

    companion object {
        private const val TIMEOUT_MS: Long = 60 * 1000
        /**
         * Example: a service that supports only "subs" still yields true; only when both types are
         * unsupported does the promise resolve with false.
         */
        private val SupportedTypePredicate = { type: com.talbeza.android.ebook.cashier.iab.billing.IabSupportChecker ->
            type.isSupported("inapp") || type.isSupported("subs")
        }
    }

    fun checkBillingSupport(): Promise<Boolean, EbookException, Unit> {
        // Each call creates a fresh deferred and a fresh connection, so separate checks do not
        // share results.
        val checkWith = { predicate: (com.talbeza.android.ebook.cashier.iab.billing.IabSupportChecker) -> Boolean ->
            val deferred = DeferredObject<Boolean, EbookException, Unit>()
            val serviceSource = IabServiceConnection.connect(context)
            serviceSource.done(SupportCheckDone<IInAppBillingService?>(this, predicate, deferred))
                .fail(SupportCheckFail(deferred))
            deferred
        }
        return checkWith(SupportedTypePredicate)
    }
}
