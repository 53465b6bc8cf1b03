package com.talbeza.android.publus.epub.maintenance

class PendingRunnableLambda private constructor() {
    companion object {
        private val instance: PendingRunnableLambda = PendingRunnableLambda()

        fun getInstance() = instance
    }

    /**
     * Runs the pending runnable only while the fragment is attached. Returns true only if it ran.
     */
    operator fun invoke(): Boolean {
        val fragmentTag = MiniStoreWebViewFragment.getTag()
        val runnable = MiniStoreWebViewFragment.takePendingRunnable()
        val active = (MiniStoreWebViewFragment.isAttachedState && runnable != null)
        return if (active) {
            runnable!!.run()
            true
        } else {
            false
        }
    }
}
