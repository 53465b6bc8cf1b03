/*
 * Mutable holder of reader display settings: package-private fields with defaults, plus public
 * setters for some of them. The nested ScaleMode, LayoutMode, FontFamily and Alignment classes
 * each define the int constants 1, 2 and 3, and all but FontFamily expose them through values().
 * Apart from setScale, the setters store their argument without checking it, and applyDarkTheme
 * changes only the text colour and theme id.
 */
package com.talbeza.bookreader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.talbeza.bookreader.container.Theme;

public final class ReaderSettings {

    public static final class ScaleMode {
        public static final int FIRST  = 1;
        public static final int SECOND = 2;
        public static final int THIRD  = 3;

        private static final int[] VALUES = new int[] {FIRST, SECOND, THIRD};

        /**
         * Returns a copy, so callers cannot alter the shared constant array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected ScaleMode() { /* DO NOTHING */ }
    }

    public static final class LayoutMode {
        public static final int FIRST  = 1;
        public static final int SECOND = 2;
        public static final int THIRD  = 3;

        private static final int[] VALUES = new int[] {FIRST, SECOND, THIRD};

        public static int[] values() {
            return VALUES.clone();
        }

        protected LayoutMode() { /* DO NOTHING */ }
    }

    public static final class FontFamily {
        public static final int FIRST  = 1;
        public static final int SECOND = 2;
        public static final int THIRD  = 3;

        private static final int[] VALUES = new int[] {FIRST, SECOND, THIRD};

        protected FontFamily() { /* DO NOTHING */ }
    }

    public static final class Alignment {
        public static final int FIRST  = 1;
        public static final int SECOND = 2;
        public static final int THIRD  = 3;

        private static final int[] VALUES = new int[] {FIRST, SECOND, THIRD};

        public static int[] values() {
            return VALUES.clone();
        }

        protected Alignment() { /* DO NOTHING */ }
    }

    public static final int defaultViewMode = ViewMode.PORTRAIT;
    int pageWidth = 0;
    int pageHeight = 0;
    int backgroundColor  = 0x800781AA;
    Drawable backgroundDrawable;
    Bitmap backgroundImage;
    Drawable borderDrawable;
    int borderColor = 0xff000000;
    int lineScale = 100;
    float lineHeight = -1.0f;
    String headerText = "";
    String footerText = "";
    String caption    = "";
    /**
     * layoutKind and layoutMode are separate fields; setLayoutMode writes only layoutMode, whose
     * default comes from Alignment, not LayoutMode.
     */
    int layoutKind = LayoutMode.THIRD;
    /**
     * alignment defaults to a ScaleMode constant; setAlignment overwrites it.
     */
    int alignment  = ScaleMode.SECOND;
    int gravity    = defaultViewMode;
    /**
     * Margins are fixed at 10 left and right, 24 top and bottom; the byte argument is ignored.
     */
    Margins margins = new Margins((byte) 0);

    int indent = 10;

    /**
     * Zero or negative scales throw IllegalArgumentException and leave lineScale unchanged; 100 is
     * the starting value.
     */
    public final void setScale(int scale) {
        if (scale <= 0) {
            throw new IllegalArgumentException();
        }
        lineScale = scale;
    }

    public final void setLayoutMode(@NonNull int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public final void setHeaderText(@NonNull String headerText) {
        this.headerText = headerText;
    }

    public final void setFooterText(@NonNull String footerText) {
        this.footerText = footerText;
    }

    public final void setCaption(@NonNull String caption) {
        this.caption = caption;
    }

    private boolean initialized = false;

    int themeId = Theme.DEFAULT;

    /**
     * Background, border and highlight colours stay as they were; only textColor and themeId
     * change.
     */
    public final void applyDarkTheme() {
        textColor = Color.rgb(59, 59, 59); // #3B3B3B
        themeId  = Theme.DARK;
    }

    int layoutMode = Alignment.FIRST;
    int textColor = 0xffffffff;
    int shadowColor = 0x00000000;
    boolean showHeader = true;
    boolean showFooter = true;

    public final void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public final void setIndent(@IntRange(from = 0) int indent) {
        this.indent = indent;
    }

    public final void setAlignment(@NonNull int alignment) {
        this.alignment = alignment;
    }

    public final void setGravity(@NonNull int gravity) {
        this.gravity = gravity;
    }

    int maxLines = -1;

    String pageTitle = "";
    String fontName = "";
    int fontFamily = FontFamily.FIRST;
    int captionFontFamily = FontFamily.FIRST;
    int shadowOffset = 0;

    int highlightColor = 0xff00ff00;
    int highlightBorderColor = 0xff000000;
    int accentColor = 0xffffff00;
    int hintColor = 0xff000000;
}
