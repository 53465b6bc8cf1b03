/*
 * Limits content fetching to a fixed list of EPUB-family formats by passing that list to the
 * fetcher along with the maker ID and content type.
 */
package com.talbeza.android.publus.common

import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.fetch.ContentFetcher
import org.jdeferred.Promise
import kotlin.Unit

object FormatFilter {
    /**
     * Every call of fetchEpubContent passes this same list, so a change here affects all of them.
     */
    private val SUPPORTED_FORMATS = listOf(
            ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT,
            ContentFileFormat.EPUB_FIXED_LAYOUT,
            ContentFileFormat.EPUB,
            ContentFileFormat.EPUB_JPEG_OMF,
            ContentFileFormat.EPUB_OMF
    )

    fun fetchEpubContent(
            fetcher: ContentFetcher,
            makerId: Long,
            contentType: ContentType): Promise<ContentBody, EbookException, Unit> = fetcher.fetchContent(makerId, contentType, SUPPORTED_FORMATS)

}
