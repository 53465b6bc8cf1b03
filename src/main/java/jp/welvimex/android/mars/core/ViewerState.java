/*
 * Mutable record of one viewer state: index, size, orientation, fit and scale settings, margins,
 * title and page indexes.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

import java.util.Arrays;

import jp.welvimex.android.mars.core.font.ScaleMode;

public final class ViewerState {
    public int index;
    public int width;
    public int height;
    public Orientation orientation = Orientation.PORTRAIT;
    public boolean spread;
    public int fitType = FitType.DEFAULT;
    public int minZoom;
    public int scaleMode = ScaleMode.DEFAULT;
    public float zoom;
    public boolean reflowable;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public String title = "";
    /**
     * Starts as an empty array rather than null; assigning this public field directly skips the
     * copy that setPageIndexes makes.
     */
    public int[] pageIndexes = new int[0];

    /**
     * Stores a copy of the given page indexes.
     *
     * @param pageIndexes The page indexes.
     */
    public final void setPageIndexes(@NonNull int[] pageIndexes) {
        // Later changes to the caller's array do not reach this state.
        this.pageIndexes = Arrays.copyOf(pageIndexes, pageIndexes.length);
    }
}
