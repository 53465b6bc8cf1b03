/*
 * Defines a cleanup step that callers first ask whether it is needed and then run asynchronously.
 */
package com.talbeza.android.ebook.content.repository

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise

interface ContentCleanupTask {

    /** クリーンアップを必要とするかチェックする */
    fun needsCleanup(): Boolean

    /**
     * クリーンアップする
     *
     * @return クリーンアップの結果
     */
    fun cleanUp(): Promise<Unit, EbookException, Unit>
}
