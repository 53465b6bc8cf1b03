package com.talbeza.android.ebook.common

/**
 * messageを利用するだけの簡単な例外クラス
 */
class SimpleMessageException(message: String?) : EbookException(message)
