/*
 * Loads an information list wrapped in a video-reward response, delivered as a Promise that fails
 * with EbookException.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.InforResponse
import com.talbeza.android.publus.epub.api.VideoRewardInforResponse
import org.jdeferred.Promise

interface BookListRequest {

    fun load(): Promise<VideoRewardInforResponse<InforResponse>, EbookException, Unit>

}
