package com.talbeza.android.ebook.common

import java.util.Date

/**
 * Interface for getting the latest date
 */
interface Clock {

    companion object Factory {
        /**
         * Each now() call returns a new Date read from the system time.
         */
        fun create(): Clock = object : Clock {
            override fun now() = Date()
        }
    }

    fun now(): Date
}
