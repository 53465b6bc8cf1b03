/*
 * Ignores the boolean result and, on every success, opens content through the held
 * OpenContentLambda.
 */
package com.talbeza.android.publus.epub

import org.jdeferred.DoneCallback

internal class OpenContentCallback(
    private val lambda: OpenContentLambda
) : DoneCallback<Boolean> {
    public override fun onDone(b: Boolean) {
        lambda.openContent()
    }
}
