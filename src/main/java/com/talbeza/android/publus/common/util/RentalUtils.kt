/*
 * Treats content as a rental exactly when its expirationDate is set, and hands back that date for
 * rentals.
 */
package com.talbeza.android.publus.common.util

import com.talbeza.android.ebook.bookshelf.model.Content
import java.util.Date

object RentalUtils {
    fun isRental(content: Content): Boolean {
        return (content.expirationDate != null)
    }

    fun getRentalExpirationDate(content: Content): Date {
        // assert only runs when JVM assertions are enabled. Otherwise a non-rental fails at the !!
        // with a NullPointerException.
        assert(isRental(content)) { "Content.rentalExpirationDate defined only isRental Content" }
        return content.expirationDate!!
    }
}
