/*
 * Loads reward coin data asynchronously as a Promise that fails with EbookException, with Unit as
 * its progress type.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.api.RewardCoin
import org.jdeferred.Promise

interface SettingsRequest {

    fun load(): Promise<RewardCoin, EbookException, Unit>

}
