/*
 * Opens a stored ebook asynchronously by content id, restricted to a content type and the allowed
 * file formats, and resolves with its License or rejects with an EbookException.
 */
package com.talbeza.android.ebook.content.repository

import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.api.License
import org.jdeferred.Promise

interface ContentLoader {

    /**
     * Ebookファイルを開く
     *
     * @param id 対象コンテンツのID
     * @return ライセンス
     */
    fun openContent(
            id: Long,
            contentType: ContentType,
            allowedFileFormats: List<ContentFileFormat>
    ): Promise<License, EbookException, Unit>

}
