package com.talbeza.android.ebook.common

/**
 * メッセージ文字列をアプリ側で解釈する為のEbookExceptionクラス
 */
class AppMessageException(message: String) : EbookException(message) {
}
