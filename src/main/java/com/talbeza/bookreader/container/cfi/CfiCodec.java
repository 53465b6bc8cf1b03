package com.talbeza.bookreader.container.cfi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes EPUB canonical fragment identifiers, e.g.
 * {@code epubcfi(/6/4[chap01]!/4/10,/2/1:1,/3:4)}. Writing a parsed CFI gives its normal form:
 * numbers without leading zeros, no blanks, assertions kept, so equal locations print alike.
 */
public final class CfiCodec {

    /** One step of a path: {@code /index[assertion]}, or {@code !} for an indirection. */
    public static final class Step {
        public final int index;
        @Nullable
        public final String assertion;
        public final boolean indirection;

        Step(int index, @Nullable String assertion, boolean indirection) {
            this.index = index;
            this.assertion = assertion;
            this.indirection = indirection;
        }
    }

    /** A path of steps, ending with an optional character offset {@code :n[assertion]}. */
    public static final class Path {
        public final List<Step> steps = new ArrayList<>();
        public int offset = -1;
        @Nullable
        public String offsetAssertion;
    }

    /** A location, or a range when {@link #start} and {@link #end} are set. */
    public static final class Cfi {
        @NonNull
        public final Path parent;
        @Nullable
        public final Path start;
        @Nullable
        public final Path end;

        Cfi(@NonNull Path parent, @Nullable Path start, @Nullable Path end) {
            this.parent = parent;
            this.start = start;
            this.end = end;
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
        String[] parts = splitRange(s.substring(8, s.length() - 1));
        if (parts.length == 3) {
            return new Cfi(parsePath(parts[0]), parsePath(parts[1]), parsePath(parts[2]));
        }
        if (parts.length != 1) {
            throw new IllegalArgumentException("not a CFI: " + text);
        }
        return new Cfi(parsePath(parts[0]), null, null);
    }

    @NonNull
    public static String format(@NonNull Cfi cfi) {
        StringBuilder out = new StringBuilder("epubcfi(");
        formatPath(out, cfi.parent);
        if (cfi.start != null && cfi.end != null) {
            formatPath(out.append(','), cfi.start);
            formatPath(out.append(','), cfi.end);
        }
        return out.append(')').toString();
    }

    /** Splits at the commas that lie outside assertions; '^' escapes the next character. */
    private static String[] splitRange(String s) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int from = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '^') {
                i++;
            } else if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                parts.add(s.substring(from, i));
                from = i + 1;
            }
        }
        parts.add(s.substring(from));
        return parts.toArray(new String[0]);
    }

    private static Path parsePath(String s) {
        Path path = new Path();
        int i = 0;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '!') {
                path.steps.add(new Step(0, null, true));
                i++;
            } else if (c == '/' || c == ':') {
                int start = ++i;
                while (i < n && Character.isDigit(s.charAt(i))) {
                    i++;
                }
                if (start == i) {
                    throw new IllegalArgumentException("number expected: " + s);
                }
                int value = Integer.parseInt(s.substring(start, i));
                String assertion = null;
                if (i < n && s.charAt(i) == '[') {
                    int close = assertionEnd(s, i);
                    assertion = s.substring(i + 1, close);
                    i = close + 1;
                }
                if (c == '/') {
                    path.steps.add(new Step(value, assertion, false));
                } else {
                    path.offset = value;
                    path.offsetAssertion = assertion;
                }
            } else {
                throw new IllegalArgumentException("unexpected '" + c + "' in " + s);
            }
        }
        return path;
    }

    private static int assertionEnd(String s, int open) {
        for (int i = open + 1; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '^') {
                i++;
            } else if (c == ']') {
                return i;
            }
        }
        throw new IllegalArgumentException("unclosed assertion: " + s);
    }

    private static void formatPath(StringBuilder out, Path path) {
        for (Step step : path.steps) {
            if (step.indirection) {
                out.append('!');
                continue;
            }
            out.append('/').append(step.index);
            if (step.assertion != null) {
                out.append('[').append(step.assertion).append(']');
            }
        }
        if (path.offset >= 0) {
            out.append(':').append(path.offset);
            if (path.offsetAssertion != null) {
                out.append('[').append(path.offsetAssertion).append(']');
            }
        }
    }
}
