/*
 * Empty interface with no members that implementers take on only as a type.
 */
package com.talbeza.bookreader;

public interface ViewerMarker {
}
