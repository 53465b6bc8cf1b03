/*
 * Acts as a pass-through screen: it starts the comics store web view and finishes itself, carrying
 * over only whether the launching intent had the REPRO extra key, which is always forwarded as
 * true.
 */
package com.talbeza.android.publus.common.activity

import android.content.Intent
import android.os.Bundle

import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics

class LauncherActivity : GenericPublusApplicationActivity() {

    override val readerAnalyticsScreenName: String
        get() = throw RuntimeException("LauncherActivity should not track screen log.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = Intent(this, StoreWebViewActivityComics::class.java).apply {
            // Inside apply, `intent` resolves to this activity's launching intent, not to the new
            // one being built.
            intent?.extras?.let { extras ->
                if (extras.containsKey(StoreWebViewActivityComics.ExtraKey.REPRO.keyName)){
                    putExtra(StoreWebViewActivityComics.ExtraKey.REPRO.keyName, true)
                }
            }
        }

        startActivity(intent)
        finish()
    }
}
