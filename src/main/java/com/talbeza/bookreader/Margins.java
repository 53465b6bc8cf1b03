/*
 * Holds fixed page margins, 10 left and right and 24 top and bottom; the public constructor
 * ignores its byte argument.
 */
package com.talbeza.bookreader;

import androidx.annotation.IntRange;

public final class Margins {

    @IntRange(from = 0)
    public final int marginLeft   = 10;
    @IntRange(from = 0)
    public final int marginTop    = 24;
    @IntRange(from = 0)
    public final int marginRight  = 10;
    @IntRange(from = 0)
    public final int marginBottom = 24;

    private Margins() {
    }

    public Margins(byte b) {
        this();
    }
}
