/*
 * Holds the raw key bytes that LicenseFetcher uses to decrypt license responses.
 */
package com.talbeza.android.ebook.content.api

class ContentKey(val key: ByteArray)
