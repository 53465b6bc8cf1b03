/*
 * Holds one highlight as an id, a range CFI, a type string and an integer color. The constructor
 * rejects null strings and stores the CFI in canonical form by parsing it and formatting it again
 * with CfiCodec. Because of that, equals and hashCode compare the normalized CFI, so two spellings
 * of the same range give equal highlights.
 */
package com.talbeza.bookreader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.bookreader.container.cfi.CfiCodec;

/**
 * Represents a highlight for an annotation.
 *
 * This class is designed to be immutable.
 */
public final class Highlight {

    public final int version = 1;
    public final String id;
    public final String rangeCfi;
    public final String type;
    public final int color;

    public Highlight(@NonNull String id, @NonNull String rangeCfi,
                     @NonNull String type, int color) {
        // The NonNull annotations do not check anything at run time, so null is rejected here
        // before any field is set.
        if (id == null || rangeCfi == null || type == null) {
            throw new NullPointerException();
        }
        this.id = id;
        // Normalize the passed CFI in order to make Highlight#equals() be independent from
        // the representation.
        this.rangeCfi = CfiCodec.format(CfiCodec.parse(rangeCfi));
        this.type = type;
        this.color = color;
    }

    /**
     * Starts at 17 and folds in the same four fields that equals compares, multiplying by 31 at
     * each step. The constant version field is left out of both methods.
     */
    @Override
    public final int hashCode() {
        int hash = 0x11;
        hash = hash * 0x001f + id.hashCode();
        hash = hash * 0x001f + rangeCfi.hashCode();
        hash = hash * 0x001f + type.hashCode();
        hash = hash * 0x001f + color;
        return hash;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Highlight)) {
            return false;
        }
        Highlight target = (Highlight) obj;
        return this.id.equals(target.id) &&
                this.rangeCfi.equals(target.rangeCfi) &&
                this.type.equals(target.type) &&
                this.color == target.color;
    }
}
