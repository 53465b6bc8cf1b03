package com.talbeza.adlime.core.internal.visibility;

import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * The type Timed entry.
 *
 * @param <T> the type parameter
 */
final class TimedEntry<T> {

    /**
     * The Timestamp.
     */
    long timestamp;
    /**
     * The Item.
     */
    @NonNull
    final T item;

    /**
     * Instantiates a new Timed entry.
     *
     * @param item the item
     */
    TimedEntry(@NonNull T item) {
        this.item = item;
        // Uptime, not wall-clock time, so clock changes do not alter an entry's age; uptime does
        // not advance during deep sleep.
        this.timestamp = SystemClock.uptimeMillis();
    }
}
