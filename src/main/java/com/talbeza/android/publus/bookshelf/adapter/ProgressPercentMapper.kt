/*
 * Turns a progress fraction into a truncated percent, so 0.457 gives 45, and null into -1.
 */
package com.talbeza.android.publus.bookshelf.adapter

internal object ProgressPercentMapper : (Float?) -> Int {
    override fun invoke(progress: Float?) = when (progress) {
        null -> -1
        // 小数点以下を切り捨てる
        else -> (progress * 100.0F).toInt()
    }
}
