/*
 * A LinkItem that also reports a count through getCount.
 */
package com.talbeza.bookreader.container;

public interface PageCollection extends LinkItem {
    int getCount();
}
