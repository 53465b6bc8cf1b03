/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.talbeza.bookreader;

public interface ReaderMarkerA {
}
