package com.talbeza.android.ebook.common

/**
 * シンプルな実装の失敗を表す例外クラス
 */
class SimpleFailureException(message: String?) : EbookException(message)
