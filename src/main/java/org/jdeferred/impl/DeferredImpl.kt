/*
 * Extends DeferredObject with reset, which drops every registered callback but only while the
 * deferred is still pending.
 */
package org.jdeferred.impl

import org.jdeferred.Promise

/**
 * 保留中のコールバックをクリアできる[DeferredObject]。
 */
class DeferredImpl<D, F, P> : DeferredObject<D, F, P>() {
    /**
     * [Promise.State.PENDING]の処理をクリアする。
     * ただし、それ以外の状態である場合は何もしない。
     */
    fun reset() {
        // The state check and the four clears run together under this object's lock.
        synchronized(this) {
            if (state == Promise.State.PENDING) {
                doneCallbacks.clear()
                failCallbacks.clear()
                progressCallbacks.clear()
                alwaysCallbacks.clear()
            }
        }
    }
}
