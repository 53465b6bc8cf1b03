package com.talbeza.android.ebook.common

/**
 * メンテナンス専用の例外クラス
 */
class MaintenanceException private constructor(val maintenanceMessage: String?) : EbookException()
