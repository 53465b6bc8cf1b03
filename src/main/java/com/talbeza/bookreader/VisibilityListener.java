/*
 * Single callback that reports a change in visibility as a boolean.
 */
package com.talbeza.bookreader;

import java.util.EventListener;

public interface VisibilityListener extends EventListener {

    void onVisibilityChanged(boolean visibility);
}
