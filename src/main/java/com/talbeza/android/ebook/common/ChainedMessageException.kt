package com.talbeza.android.ebook.common

/**
 * メッセージのみを持つChainedException
 */
class ChainedMessageException(message: String?) : ChainedException(message)
