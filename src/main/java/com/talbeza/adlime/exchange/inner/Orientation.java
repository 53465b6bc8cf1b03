/*
 * Lists three orientation values, PORTRAIT, LANDSCAPE and UNDEFINED, with no behaviour.
 */
package com.talbeza.adlime.exchange.inner;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE,
    UNDEFINED
}
