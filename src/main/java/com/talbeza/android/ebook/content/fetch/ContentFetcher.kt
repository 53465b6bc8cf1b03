package com.talbeza.android.ebook.content.fetch

import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.entity.ContentBody
import org.jdeferred.Promise

/**
 * Failures reach the caller as EbookException through the returned promise. The progress type is
 * Unit, so callers get completion or failure but no progress values.
 */
interface ContentFetcher {
    /**
     * Fetches the [ContentBody] object.
     * If there is an existing one and not yet expired, it returns it immediately without requesting to the server.
     * @param contentId book id
     * @param contentType the type of the content which is wanted
     * @param acceptableFileFormats acceptable file formats
     * @return the content object
     */
    fun fetchContent(contentId: Long, contentType: ContentType, acceptableFileFormats: List<ContentFileFormat>) : Promise<ContentBody, EbookException, Unit>

    /**
     * Stops the current operation if it is running.
     */
    fun cancel()
}
