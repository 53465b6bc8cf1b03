/*
 * Looks up a video-reward response from a code, an integer kind and a value, returned as a
 * Promise.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.VideoRewardResponse
import org.jdeferred.Promise

interface LookupRequest {

    fun lookup(code: String, kind: Int, value: String): Promise<VideoRewardResponse, EbookException, Unit>

}
