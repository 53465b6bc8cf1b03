package com.talbeza.android.ebook.common

/**
 * 例外をアプリ側で解釈する為のEbookExceptionクラス
 */
class AppCauseException(cause: Throwable) : EbookException(cause)
