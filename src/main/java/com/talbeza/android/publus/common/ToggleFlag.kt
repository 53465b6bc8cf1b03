/*
 * Holds one process-wide on/off flag that starts enabled. obtainInstance creates the single
 * instance lazily while holding the companion's lock, so concurrent first calls share one object.
 */
package com.talbeza.android.publus.common

class ToggleFlag private constructor() {
    /**
     * Volatile lets readers that skip the lock see the latest write from enable or disable.
     */
    @Volatile
    @JvmField
    var enabled = true

    fun enable() {
        synchronized(this) { this.enabled = true }
    }

    fun disable() {
        synchronized(this) { this.enabled = false }
    }

    companion object {
        private var instance: ToggleFlag? = null

        fun obtainInstance(): ToggleFlag {
            synchronized(this) {
                val current = instance
                if (current == null) {
                    val created = ToggleFlag()
                    instance = created
                    return created
                }
                return current
            }
        }

        fun enable() {
            obtainInstance().enable()
        }
    }
}
