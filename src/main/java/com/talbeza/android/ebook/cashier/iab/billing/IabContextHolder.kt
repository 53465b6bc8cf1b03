/*
 * Keeps the context it is given and exposes it unchanged as context.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Context

class IabContextHolder(applicationContext: Context) : IabBase() {
    companion object

    val context = applicationContext
}
