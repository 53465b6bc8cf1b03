package com.talbeza.android.ebook.common

/**
 * 不明なエラーをアプリ側で解釈する為のEbookExceptionクラス
 */
class AppUnknownException(cause: Throwable) : EbookException(cause)
