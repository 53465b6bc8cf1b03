package com.talbeza.bookreader.container;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The book-level layout metadata of a parsed package; each parser answers under the name it
 * knows.
 */
public interface ContentsSource {

    /** The dc:date forms, the longest first, since a shorter form also parses a longer value. */
    DateFormat[] formattedTypes = {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd", Locale.US),
            new SimpleDateFormat("yyyy-MM", Locale.US),
            new SimpleDateFormat("yyyy", Locale.US),
    };

    /** The book's orientation lock. */
    default PageProperties.OrientationLock getOrientationLock() {
        return getSpread();
    }

    /** The book's default spread lock. */
    default PageProperties.OrientationLock getSpread() {
        return PageProperties.OrientationLock.UNDEFINED;
    }

    /** A spine entry, named by its manifest id or its href. */
    interface ContentsItem {
        default String getIdref() {
            return getHref();
        }

        default String getHref() {
            return null;
        }
    }
}
