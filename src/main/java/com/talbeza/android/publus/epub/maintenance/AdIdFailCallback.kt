/*
 * Shared fail callback for advertising ID lookups that ignores the error; getInstance returns one
 * instance.
 */
package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.FailCallback

class AdIdFailCallback<F> private constructor() : FailCallback<Throwable> {
    override fun onFail(e: Throwable?) {
    }

    companion object {
        private val instance = AdIdFailCallback<Any?>()

        fun getInstance() = instance
    }
}
