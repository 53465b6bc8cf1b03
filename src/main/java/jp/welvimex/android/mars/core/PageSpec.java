/*
 * Holds a page name, a label and a reading direction in final fields that are set once and read
 * directly by package code.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

public final class PageSpec {

    final String name;
    final String label;
    final Viewer.ReadingDirection direction;

    public PageSpec(@NonNull String name,
                    @NonNull String label,
                    @NonNull Viewer.ReadingDirection direction) {
        this.name = name;
        this.label = label;
        this.direction = direction;
    }
}
