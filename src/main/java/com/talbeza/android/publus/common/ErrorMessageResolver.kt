/*
 * Turns an EbookException into user-facing text. Buying and maintenance failures get formatted or
 * exception-supplied text, other listed types map to a fixed string resource, and everything else
 * yields null.
 */
package com.talbeza.android.publus.common

import android.content.res.Resources
import com.talbeza.android.ebook.cashier.buying.ProductBuyException
import com.talbeza.android.ebook.common.AppMessageException
import com.talbeza.android.ebook.common.AppNetworkException
import com.talbeza.android.ebook.common.AppUnknownException
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.CauseFailureException
import com.talbeza.android.ebook.common.ChainedException
import com.talbeza.android.ebook.common.ChainedFailureException
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.SimpleFailureException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.WrappedCauseException
import com.talbeza.android.publus.R

object ErrorMessageResolver {

    fun resolveMessage(ex: EbookException, res: Resources): String? {
        if (ex is ProductBuyException) {
            // The buying failure message embeds the detail's code as its format argument.
            return res.getString(R.string.error_coin_product_buying_failure_message, ex.detail.code())
        }

        if (ex is MaintenanceException) {
            // A message carried by the exception wins, and the default string is used only when it
            // is null.
            return ex.maintenanceMessage ?: res.getString(R.string.alert_maintenance_message_default)
        }

        // Branches are tested in order and the first type check that matches wins, so if one of
        // these types extends another, the subtype must stay above its parent to keep its own
        // message.
        val messageRes: Int? =
            if (ex is ChainedException) {
                R.string.epub_viewer_alert_message_expired
            } else if (ex is ChainedFailureException) {
                R.string.error_alert_message_contentbody_download_failure
            } else if (ex is AppNetworkException || ex is AppUnknownException) {
                R.string.epub_viewer_alert_message_forbidden_or_not_found
            } else if (ex is CauseFailureException) {
                R.string.epub_viewer_alert_message_storage_limit
            } else if (ex is SimpleMessageException) {
                R.string.error_alert_message_force_logout
            } else if (ex is AppMessageException) {
                R.string.error_invalid_viewer_content
            } else if (ex is CauseException) {
                // CauseException, SimpleFailureException and unlisted types leave messageRes null,
                // so resolveMessage returns null for them.
                null
            } else if (ex is SimpleFailureException) {
                null
            } else if (ex is WrappedCauseException) {
                R.string.error_font_not_found
            } else {
                null
            }

        return messageRes?.let { res.getString(it) }
    }

}
