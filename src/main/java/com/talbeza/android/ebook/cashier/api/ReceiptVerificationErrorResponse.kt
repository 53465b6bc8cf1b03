/*
 * Error body of receipt verification calls, read by ReceiptVerifier; both fields are nullable
 * because either may be absent.
 */
package com.talbeza.android.ebook.cashier.api

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.Json

@VisibleForTesting
data class ReceiptVerificationErrorResponse(
        @field:Json(name = "error")
        var error: String?,
        @field:Json(name = "error_description")
        var errorDescription: String?
)
