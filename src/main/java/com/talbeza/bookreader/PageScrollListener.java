/*
 * Listener with two argument-less callbacks, onPageStart and onPageEnd.
 */
package com.talbeza.bookreader;

import java.util.EventListener;

public interface PageScrollListener extends EventListener {
    void onPageStart();
    void onPageEnd();
}
