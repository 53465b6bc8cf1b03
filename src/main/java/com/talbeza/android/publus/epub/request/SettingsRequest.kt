package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.RewardCoin
import org.jdeferred.k

interface SettingsRequest {

    /**
     * Result is typed over RewardCoin, EbookException and Unit.
     */
    fun load(): k<RewardCoin, EbookException, Unit>

}
