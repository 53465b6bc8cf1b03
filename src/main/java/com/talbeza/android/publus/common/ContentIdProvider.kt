/*
 * Exposes a nullable content ID for implementers to supply.
 */
package com.talbeza.android.publus.common

/** コンテンツ ID.  */
interface ContentIdProvider {
    val contentId: String?
}
