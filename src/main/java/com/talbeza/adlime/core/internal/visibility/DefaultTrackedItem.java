package com.talbeza.adlime.core.internal.visibility;

/**
 * The type Default tracked item.
 * Default implementation,
 * Initialize MinVisibleArea with 1, onExpired do nothing
 */
public class DefaultTrackedItem implements TrackedItem{

    /**
     * Final, so subclasses keep a minimum visible area of one pixel.
     */
    @Override
    final public Integer getMinVisibleArea() {
        return 1;
    }

    @Override
    public void onExpired() {

    }
}
