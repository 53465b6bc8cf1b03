/*
 * Looks up, asynchronously, where a content's files are stored and whether a file exists at a
 * given path.
 */
package com.talbeza.android.ebook.content.repository

import com.talbeza.android.ebook.common.CauseException
import org.jdeferred.Promise

interface ContentFileLocator {
    /**
     * コンテンツのファイルが置かれている場所のパスを返す
     * @param contentId コンテンツID
     * @return ファイルが置かれている場所
     */
    fun getFilePath(contentId: Long): Promise<String?, CauseException, Unit>
    /**
     * Resolves with true or false for the given content id and path, and rejects with a
     * CauseException on failure.
     */
    fun checkFileExists(contentId: Long, filePath: String): Promise<Boolean, CauseException, Unit>
}
