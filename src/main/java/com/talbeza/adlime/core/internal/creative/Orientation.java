/*
 * Enumerates portrait, landscape and undefined screen orientations.
 */
package com.talbeza.adlime.core.internal.creative;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE,
    UNDEFINED
}
