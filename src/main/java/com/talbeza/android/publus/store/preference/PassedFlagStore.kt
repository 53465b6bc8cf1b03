/*
 * Same two methods as FlagStore; CoinRewardPrefStore implements this one.
 */
package com.talbeza.android.publus.store.preference

interface PassedFlagStore {
    fun setPassed()

    fun isPassed(): Boolean
}
