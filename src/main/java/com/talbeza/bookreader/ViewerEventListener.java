/*
 * Marker interface that extends EventListener and adds no methods.
 */
package com.talbeza.bookreader;

import java.util.EventListener;

public interface ViewerEventListener extends EventListener {

}
