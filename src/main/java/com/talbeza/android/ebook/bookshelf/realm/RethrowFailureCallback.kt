/*
 * A promise failure callback that throws the received CauseException unchanged from inside onFail.
 */
package com.talbeza.android.ebook.bookshelf.realm

import com.talbeza.android.ebook.common.CauseException
import org.jdeferred.FailCallback

/**
 * Promiseのfailで例外をそのまま投げ直すコールバック
 */
object RethrowFailureCallback : FailCallback<CauseException> {
    override fun onFail(localRepositoryException: CauseException) {
        throw localRepositoryException
    }
}
