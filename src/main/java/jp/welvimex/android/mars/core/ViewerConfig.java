/*
 * Plain holder of viewer settings: enabled and loop flags, a non-negative scale range, optional
 * book title and author, and page size.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

public final class ViewerConfig {
    public boolean enabled;
    public boolean loop;
    @FloatRange(from = 0.0)
    public float minScale;
    @FloatRange(from = 0.0)
    public float maxScale;
    @Nullable
    public String bookTitle;
    @Nullable
    public String bookAuthor;
    public int pageWidth;
    public int pageHeight;
}
