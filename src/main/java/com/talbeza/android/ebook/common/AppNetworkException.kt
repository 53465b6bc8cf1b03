package com.talbeza.android.ebook.common

/**
 * 通信エラーをアプリ側で解釈する為のEbookExceptionクラス
 */
class AppNetworkException(cause: Throwable) : EbookException(cause)
