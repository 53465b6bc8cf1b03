package jp.welvimex.android.mars.core;

/**
 * Receives page layout updates.
 */

interface LayoutListener {
    /**
     * Dispatched after the center page has been laid out.
     */
    void onCenterPageLaidOut();

    /**
     * Dispatched after the page layout has been updated.
     */
    void onLayoutUpdated();
}
