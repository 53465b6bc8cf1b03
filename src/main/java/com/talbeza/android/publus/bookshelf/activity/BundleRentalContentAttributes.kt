package com.talbeza.android.publus.bookshelf.activity

import java.util.Date

/**
 * 一括貸与コンテンツのレンタル属性
 *
 * @property isRental レンタルコンテンツかどうか
 * @property hasExpired 有効期限が切れているかどうか
 * @property expirationDate 有効期限
 */
internal data class BundleRentalContentAttributes(
    val isRental: Boolean,
    val hasExpired: Boolean,
    val expirationDate: Date?)
