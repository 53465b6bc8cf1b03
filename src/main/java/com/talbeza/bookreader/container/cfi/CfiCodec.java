package com.talbeza.bookreader.container.cfi;

import androidx.annotation.NonNull;

/**
 * Reads and writes EPUB canonical fragment identifiers, e.g.
 * {@code epubcfi(/6/4[chap01]!/4/10,/2/1:1,/3:4)}. Writing a parsed CFI gives its normal form:
 * numbers without leading zeros, no blanks, assertions kept, so equal locations print alike.
 */
public final class CfiCodec {

    /** A location, or a range of two, held in its normal form. */
    public static final class Cfi {
        @NonNull
        final String normal;

        Cfi(@NonNull String normal) {
            this.normal = normal;
        }
    }

    private CfiCodec() {
    }

    /** @throws IllegalArgumentException when the text is no CFI */
    @NonNull
    public static Cfi parse(@NonNull String text) {
        String s = text.trim();
        if (!s.startsWith("epubcfi(") || !s.endsWith(")")) {
            throw new IllegalArgumentException("not a CFI: " + text);
        }
        StringBuilder out = new StringBuilder("epubcfi(");
        int end = s.length() - 1;
        int commas = 0;
        for (int i = 8; i < end; ) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (c == '!' || c == ',') {
                // '!' steps into another document, ',' parts a range
                commas += c == ',' ? 1 : 0;
                out.append(c);
                i++;
                continue;
            }
            if (c != '/' && c != ':') {
                throw new IllegalArgumentException("unexpected '" + c + "' in " + text);
            }
            int start = ++i;
            while (i < end && Character.isDigit(s.charAt(i))) {
                i++;
            }
            if (start == i) {
                throw new IllegalArgumentException("number expected: " + text);
            }
            out.append(c).append(Integer.parseInt(s.substring(start, i)));
            if (i < end && s.charAt(i) == '[') {
                int close = assertionEnd(s, i, end);
                out.append(s, i, close + 1);
                i = close + 1;
            }
        }
        // a range has a common parent, a start and an end
        if (commas != 0 && commas != 2) {
            throw new IllegalArgumentException("not a CFI: " + text);
        }
        return new Cfi(out.append(')').toString());
    }

    @NonNull
    public static String format(@NonNull Cfi cfi) {
        return cfi.normal;
    }

    /** The index of the ']' that closes the assertion opened at {@code open}; '^' escapes. */
    private static int assertionEnd(String s, int open, int end) {
        for (int i = open + 1; i < end; i++) {
            char c = s.charAt(i);
            if (c == '^') {
                i++;
            } else if (c == ']') {
                return i;
            }
        }
        throw new IllegalArgumentException("unclosed assertion: " + s);
    }
}
