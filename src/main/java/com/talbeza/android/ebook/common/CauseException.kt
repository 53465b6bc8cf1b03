package com.talbeza.android.ebook.common

/**
 * 原因チェイン用例外クラス
 */
class CauseException(cause: Throwable?) : EbookException(cause)
