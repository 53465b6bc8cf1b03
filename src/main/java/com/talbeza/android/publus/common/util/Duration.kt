/*
 * Holds an integer amount tied to one unit, with equality, hashing and string form all built from
 * unit and value.
 */
package com.talbeza.android.publus.common.util

class Duration(internal val value: Int) {
    /**
     * Every instance gets the Calendar hour-of-day field constant, so equality in practice turns
     * on value alone.
     */
    internal val unit: Int = java.util.Calendar.HOUR_OF_DAY

    override fun equals(obj: Any?): Boolean {
        return if (this === obj) {
            true
        } else if (obj is Duration) {
            val otherDuration: Duration = obj
            this@Duration.unit == otherDuration.unit && this@Duration.value == otherDuration.value
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Example: equal values give equal hashes, since unit is the same constant for all
        // instances.
        return this.unit * 31 + this.value
    }

    override fun toString(): String {
        return "Duration(unit=" + this.unit + ", value=" + this.value + ")"
    }

}
