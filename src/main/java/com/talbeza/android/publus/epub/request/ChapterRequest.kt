package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.CoinResponse
import org.jdeferred.k

interface ChapterRequest {

    /**
     * Result is typed over CoinResponse, EbookException and Unit.
     */
    fun load(): k<CoinResponse, EbookException, Unit>

}
