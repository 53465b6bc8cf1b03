/*
 * A flag that can be marked as passed and then queried.
 */
package com.talbeza.android.publus.store.preference

interface FlagStore {
    fun setPassed()

    fun isPassed(): Boolean
}
