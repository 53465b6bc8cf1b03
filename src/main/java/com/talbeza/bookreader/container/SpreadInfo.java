/*
 * Reports whether a spread is fixed layout, plus its page layout and bookmarks.
 */
package com.talbeza.bookreader.container;

public interface SpreadInfo {
    boolean isFixedLayout();
    PageProperties getPageLayout();
    NavItem getBookmarks();
}
