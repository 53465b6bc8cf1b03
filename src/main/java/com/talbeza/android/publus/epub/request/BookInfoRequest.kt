/*
 * Loads advertisement data asynchronously as a jdeferred Promise that fails with EbookException.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.AdvertisementResponse
import org.jdeferred.Promise

interface BookInfoRequest {

    fun load(): Promise<AdvertisementResponse, EbookException, Unit>

}
