/*
 * Holds a primary int with the secondary set to -1, and SpanMode codes 1 to 3.
 */
package com.talbeza.bookreader;

import androidx.annotation.NonNull;

public final class PageSpan {

    /**
     * The secondary value is -1 for every object built through this constructor.
     */
    PageSpan(@NonNull int primary) {
        this.primary = primary;
        this.secondary = -1;
    }

    private final int primary;
    private final int secondary;

    public static final class SpanMode {
        protected SpanMode() {
        }
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        private static final int[] modes = {FIRST, SECOND, THIRD};
    }
}
