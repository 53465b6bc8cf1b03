package com.talbeza.android.publus.common.util

import java.util.Calendar
import java.util.Date

/**
 * Date arithmetic with a [Duration].
 */
object DateConverter {
    /** The time [duration] after [date] (in the default time zone's calendar). */
    fun convert(date: Date, duration: Duration): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(duration.unit, duration.value)
        return calendar.time
    }
}
