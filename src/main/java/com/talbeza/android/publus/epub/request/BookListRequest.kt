package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.InforResponse
import com.talbeza.android.publus.epub.api.VideoRewardInforResponse
import org.jdeferred.k

interface BookListRequest {

    /**
     * Response wraps InforResponse items; failures are typed as EbookException.
     */
    fun load(): k<VideoRewardInforResponse<InforResponse>, EbookException, Unit>

}
