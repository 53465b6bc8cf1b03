package com.talbeza.android.ebook.common

/**
 * 原因チェイン用例外クラス(causeをラップする場合はこっちを利用する)
 */
class WrappedCauseException(cause: Throwable?) : EbookException(cause)
