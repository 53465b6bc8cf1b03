/*
 * Fetches an end-page response for the Long range between from and to, as a Promise that fails
 * with EbookException.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.EndPageResponse
import org.jdeferred.Promise

interface PageRangeRequest {

    fun fetchRange(from: Long, to: Long): Promise<EndPageResponse, EbookException, Unit>

}
