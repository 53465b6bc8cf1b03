/*
 * Holds the purchase event name and its coin price key as enum constants.
 */
package com.talbeza.android.publus.common

class AppFlyerConst {
    enum class Event(val event: String) {
        EVENT_NAME("purchase"), EVENT_KEY("coin_price")
    }
}
