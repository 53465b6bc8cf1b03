/*
 * Loads coin data asynchronously; the Promise resolves with CoinResponse or fails with
 * EbookException.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.CoinResponse
import org.jdeferred.Promise

interface ChapterRequest {

    fun load(): Promise<CoinResponse, EbookException, Unit>

}
