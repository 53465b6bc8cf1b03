/*
 * Listener with one argument-less callback, onPageChanged, carrying no details.
 */
package com.talbeza.bookreader;

import java.util.EventListener;

public interface PageStateListener extends EventListener {
    void onPageChanged();
}
