package com.talbeza.android.publus.setting

import java.util.Locale

/**
 * Formats a byte count for the save location screen (content size, free space).
 */
object ByteSizeFormatter {
    private val units = listOf("KB", "MB", "GB", "TB")

    /**
     * @param size bytes, or null when the size could not be measured
     * @return e.g. "512B", "1.5MB"; "-" for null
     */
    fun format(size: Long?): String {
        if (size == null || size < 0) {
            return "-"
        }
        if (size < 1024) {
            return "${size}B"
        }
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit])
    }
}
