/*
 * Singleton callable that runs the fragment class's pending attach runnable only when the fragment
 * is attached and one exists, and reports whether it ran.
 */
package com.talbeza.android.publus.epub.maintenance

class PendingRunnableLambda private constructor() {
    companion object {
        private val instance: PendingRunnableLambda = PendingRunnableLambda()

        fun getInstance() = instance
    }

    operator fun invoke(): Boolean {
        val runnable = MiniStoreWebViewFragment.getAttachRunnable()
        val active = (MiniStoreWebViewFragment.isAttached && runnable != null)
        return if (active) {
            runnable!!.run()
            true
        } else {
            false
        }
    }
}
