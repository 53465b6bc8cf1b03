package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;

/** Base class that accepts a name equal to its own. */
public abstract class NameMatcher implements TileSource {

    @Override
    public final boolean accepts(@NonNull String name) {
        // The match is exact and case-sensitive; getName must not return null.
        return getName().equals(name);
    }
}
