/*
 * Value object for parsed viewport meta values, where NaN in a number field and null in
 * userScalable mean the value was not given. Static helpers classify delimiter characters for
 * splitting the content string and turn each raw value into a number or flag, clamping numbers to
 * fixed ranges. equals and hashCode treat two NaNs as the same value, so unset fields compare
 * equal.
 */
package com.talbeza.bookreader.container;

/**
 * XHTMLで指定されるViewport関連表現メタのデータモデルです。
 */
public final class ViewportMeta {

    /**
     * viewportの幅です。device-width/device-heightの場合、それぞれ-1と-2で表現されます。
     */
    double width = Double.NaN;
    /**
     * viewportの高さです。
     */
    double height = Double.NaN;
    double initialScale = Double.NaN;
    double minimumScale = Double.NaN;
    double maximumScale = Double.NaN;
    Boolean userScalable = null;
    private double targetDensity = Double.NaN;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewportMeta)) {
            return false;
        }

        ViewportMeta that = (ViewportMeta) o;

        if (!sameValue(this.width, that.width)) {
            return false;
        }
        if (!sameValue(this.height, that.height)) {
            return false;
        }
        if (!sameValue(this.initialScale, that.initialScale)) {
            return false;
        }
        if (!sameValue(this.minimumScale, that.minimumScale)) {
            return false;
        }
        if (!sameValue(this.maximumScale, that.maximumScale)) {
            return false;
        }
        if (!sameValue(this.targetDensity, that.targetDensity)) {
            return false;
        }
        if (this.userScalable == null) {
            return that.userScalable == null;
        } else {
            return this.userScalable.equals(that.userScalable);
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 and XORs in each field's bit pattern; doubleToLongBits maps every NaN
        // to one pattern, matching sameValue. userScalable is folded in only when set, and the
        // last step mixes the high 32 bits into the low ones.
        long hashCode = 0L;
        long value;

        value = Double.doubleToLongBits(this.width);
        hashCode *= 31L;
        hashCode ^= value;

        value = Double.doubleToLongBits(this.height);
        hashCode *= 31L;
        hashCode ^= value;

        value = Double.doubleToLongBits(this.initialScale);
        hashCode *= 31L;
        hashCode ^= value;

        value = Double.doubleToLongBits(this.minimumScale);
        hashCode *= 31L;
        hashCode ^= value;

        value = Double.doubleToLongBits(this.maximumScale);
        hashCode *= 31L;
        hashCode ^= value;

        value = Double.doubleToLongBits(this.targetDensity);
        hashCode *= 31L;
        hashCode ^= value;

        if (this.userScalable != null) {
            value = this.userScalable.hashCode();
            hashCode *= 31L;
            hashCode ^= value;
        }

        return (int) (hashCode ^ (hashCode >>> 32));
    }

    /**
     * Plain == would make NaN unequal to itself, so unset fields would never compare equal.
     */
    private static boolean sameValue(double v1, double v2) {
        if (Double.isNaN(v1)) {
            return Double.isNaN(v2);
        } else {
            return v1 == v2;
        }
    }

    /**
     * 名前と値を区切る文字です。
     */
    static boolean isNameDelimiter(int c) {
        return isWhitespace(c) || c == '=';
    }

    /**
     * 値と値を区切る文字もしくは名前と値を区切る文字です。
     */
    static boolean isValueDelimiter(int c) {
        // True for ';', ',', the four whitespace characters and '='.
        return isListSeparator(c) || isNameDelimiter(c);
    }

    /**
     * 幅（もしくは高さ）の値を解析します。
     */
    static double parseWidth(String value) {
        // Keywords ignore case; value must not be null, since parseDouble would then throw
        // NullPointerException, which is not caught.
        if ("device-width".equalsIgnoreCase(value)) {
            return -1;
        }

        if ("device-height".equalsIgnoreCase(value)) {
            return -2;
        }

        double width;
        try {
            // Examples: "abc" gives 1, "-3" NaN, "0.5" 1, "20000" 10000, "320" stays 320; "NaN"
            // passes the negative check and comes back as NaN.
            width = Double.parseDouble(value);
        } catch (NumberFormatException ignore) {
            return 1;
        }

        if (width < 0) {
            return Double.NaN;
        }

        return Math.min(Math.max(width, 1), 10000);
    }


    static double parseMaximumScale(String value) {
        // Examples: "yes" gives 1, "device-width" 10, non-numeric text 0.1, "-1" NaN, "0.05" 0.1,
        // "25" 10.
        if ("yes".equalsIgnoreCase(value)) {
            return 1;
        }

        if ("device-width".equalsIgnoreCase(value) || "device-height".equalsIgnoreCase(value)) {
            return 10;
        }

        double maximumScale;
        try {
            maximumScale = Double.parseDouble(value);
        } catch (NumberFormatException ignore) {
            return 0.1;
        }

        if (maximumScale < 0.0) {
            return Double.NaN;
        }

        return Math.min(Math.max(maximumScale, 0.1), 10);
    }

    static boolean parseUserScalable(String value) {
        if ("yes".equalsIgnoreCase(value) ||
                "device-width".equalsIgnoreCase(value) ||
                "device-height".equalsIgnoreCase(value)) {
            return true;
        }

        if ("no".equalsIgnoreCase(value)) {
            return false;
        }
        double userScalable;
        try {
            userScalable = Double.parseDouble(value);
        } catch (NumberFormatException ignore) {
            return false;
        }

        // A number counts as scalable when its magnitude is at least 1: "0.5" gives false, "1" and
        // "-2" give true, and "NaN" gives false because both comparisons fail.
        return userScalable <= -1 || 1 <= userScalable;
    }

    /**
     * 値を分離させる文字です。
     */
    static boolean isListSeparator(int c) {
        return c == ';' || c == ',';
    }

    private static boolean isWhitespace(int c) {
        // Only space, LF, CR and tab count; other Unicode whitespace does not.
        return (c == ' ') || (c == '\n') || (c == '\r') || (c == '\t');
    }

}
