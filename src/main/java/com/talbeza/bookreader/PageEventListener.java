/*
 * Empty listener type extending EventListener; it declares no callbacks.
 */
package com.talbeza.bookreader;

import java.util.EventListener;

public interface PageEventListener extends EventListener {

}
