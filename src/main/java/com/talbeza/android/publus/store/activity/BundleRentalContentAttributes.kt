/*
 * Immutable value holding a title's rental flag, expiry flag and nullable expiration date.
 */
package com.talbeza.android.publus.store.activity

import java.util.Date

data class BundleRentalContentAttributes(
        // レンタル書籍か
        val isRental: Boolean,
        // 期限切れか
        val hasExpired: Boolean,
        // 有効期限
        val expirationDate: Date?)
