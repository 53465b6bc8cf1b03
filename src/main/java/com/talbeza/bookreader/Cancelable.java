/*
 * Listener interface with one query, isCancelled, reporting a cancelled flag.
 */
package com.talbeza.bookreader;

import java.util.EventListener;

public interface Cancelable extends EventListener {
    boolean isCancelled();
}
