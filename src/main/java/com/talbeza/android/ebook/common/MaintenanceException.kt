package com.talbeza.android.ebook.common

/**
 * メンテナンス専用の例外クラス
 */
class MaintenanceException(val maintenanceMessage: String?) : EbookException()
