package com.talbeza.android.ebook.common

/**
 * The server ended the session: a sync stops at the first one.
 */
class ForceLogoutException(message: String? = null) : EbookException(message)
