/*
 * Runs one purchase screen for a caller that has registered a listener in IabRegistry. The
 * launching intent carries a PendingIntent under "BUY_INTENT" and a listener key under
 * "BUY_INTENT_KEY". handleIntent stores the key and fires the PendingIntent for a result.
 * onActivityResult then finds the listener by that key, passes it the result, and finishes. If the
 * launch fails, the listener gets onError instead, and the key survives recreation through the
 * saved state.
 */
package com.talbeza.android.ebook.cashier.iab.activity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.talbeza.android.ebook.cashier.iab.billing.IabRegistry

class PurchaseFlowActivity : Activity() {

    private val tag = javaClass.simpleName
    /**
     * Checked in onActivityResult so that only the launch made here reaches the listener.
     */
    private val requestCode = 1001
    private lateinit var buyIntentKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: a recreated activity already launched the flow and gets its key
        // back in onRestoreInstanceState, so handling the intent again would start a second
        // purchase.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode) {
            // ignore this result
        } else {
            val reg = IabRegistry.getInstance(this)
            reg.listeners[buyIntentKey]?.onResult(resultCode, data)
        }
        // Finishes whatever the request code is, so the activity ends after any single result.
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState?.putString("BUY_INTENT_KEY", buyIntentKey)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        buyIntentKey = savedInstanceState?.getString("BUY_INTENT_KEY") ?: ""
        super.onRestoreInstanceState(savedInstanceState)
    }

    private fun handleIntent(intent: Intent) {
        val buyIntent: PendingIntent = intent.getParcelableExtra<PendingIntent>("BUY_INTENT")!!
        buyIntentKey = intent.getStringExtra("BUY_INTENT_KEY")!!
        try {
            startIntentSenderForResult(
                    buyIntent.intentSender /* IntentSender */,
                    requestCode /* Int requestCode */,
                    Intent() /* Intent fillInIntent */,
                    0 /* Int flagsMask */,
                    0 /* Int flagsValue */,
                    0 /* Int extraFlags */)

        } catch (e: IntentSender.SendIntentException) {
            val reg = IabRegistry.getInstance(this)
            reg.notifyError(buyIntentKey)
        }
    }
}
