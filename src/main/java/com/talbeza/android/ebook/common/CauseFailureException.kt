package com.talbeza.android.ebook.common

/**
 * 失敗したことを示す例外クラス
 */
class CauseFailureException(cause: Throwable?) : EbookException(cause)
