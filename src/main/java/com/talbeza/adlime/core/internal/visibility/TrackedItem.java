package com.talbeza.adlime.core.internal.visibility;

/**
 * An interface that is used to represent a view that is being tracked for its
 * visibility, and has the ability to perform actions dependent on its visibility such as firing
 * Publisher-defined callbacks.
 */
public interface TrackedItem {
    /**
     * Returns the value that must be met or exceeded to treat the item as visible.
     * @return the minimum area that is considered to be 'visible' or {@code null} if not set.
     */
    Integer getMinVisibleArea();

    /**
     * Called when the item being tracked have expired.
     */
    void onExpired();
}
