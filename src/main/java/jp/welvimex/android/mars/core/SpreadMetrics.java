/*
 * Holds the current and fitting scale values and a packed flag word, all replaced together by
 * `update`. Bits 4–6 of the flags give the fit mode and bits 7–8 the view mode. For example, flags
 * 0xB0 gives fit mode (0xB0>>4)&7 = 3 and view mode (0xB0>>7)&3 = 1.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

final class SpreadMetrics {
    private float currentScaleFactor = 1.0f;
    /**
     * Starts at 0 while the other scale factors start at 1.
     */
    private float currentReflowableScaleFactor = 0.0f;

    float fittingScaleFactor = 1.0f;

    private int fittingWidth = 0;
    private int fittingHeight = 0;

    /**
     * Package-private, like `fittingScaleFactor`, so other classes in the package read it
     * directly.
     */
    int flags = 0;

    @NonNull
    @Override
    public final String toString() {
        return "SpreadMetrics(currentScaleFactor=" + currentScaleFactor + ", currentReflowableScaleFactor=" + currentReflowableScaleFactor + ", fittingScaleFactor=" + fittingScaleFactor + ", fittingWidth=" + fittingWidth + ", fittingHeight=" + fittingHeight + ")";
    }

    final void update(float currentScaleFactor, float currentReflowableScaleFactor, float fittingScaleFactor, int fittingWidth, int fittingHeight, int flags) {
        this.currentScaleFactor = currentScaleFactor;
        this.currentReflowableScaleFactor = currentReflowableScaleFactor;
        this.fittingScaleFactor = fittingScaleFactor;
        this.fittingWidth = fittingWidth;
        this.fittingHeight = fittingHeight;
        this.flags = flags;
    }

    final int getFitMode() {
        return (flags >> 4) & 0x7;
    }

    final int getViewMode() {
        return (flags >> 7) & 0x3;
    }
}
