/*
 * Turns download progress into a whole percent, falling back to counting the downloaded files of
 * the content body.
 */
package com.talbeza.android.publus.bookshelf.adapter

import com.talbeza.android.ebook.content.entity.ContentBody

internal class DownloadedPercentMapper(private val contentBody: ContentBody) : (Float?) -> Int {
    override fun invoke(progress: Float?): Int = when (progress) {
        // 小数点以下を切り捨てる
        null -> {
            // Integer division truncates, e.g. 2 of 3 files gives 200 / 3 = 66.
            contentBody.files.filter{ it.downloaded }.count() * 100 / contentBody.files.count()
        }
        else -> (progress * 100.0F).toInt()
    }
}
