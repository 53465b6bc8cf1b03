/*
 * Pairs a key string with a kind code, where kind -1 marks a placeholder and -2 a sentinel.
 */
package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;

public final class SourceKey {

    public final String key;
    public final int kind;

    public SourceKey(final @NonNull String key, final int kind) {
        this.key = key;
        this.kind = kind;
    }

    final boolean isPlaceholder() {
        return kind == -1;
    }

    final boolean isSentinel() {
        return kind == -2;
    }
}
