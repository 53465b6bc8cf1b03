/*
 * Checks that Highlight keeps its range CFI in one canonical form. A leading space, spaces after
 * commas and a leading zero in an offset are dropped, so both spellings give equal objects and
 * hash codes, while a bare path such as /6/4 throws IllegalArgumentException.
 */
package com.talbeza.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class HighlightTest {

    /** Highlights of one range are equal however the CFI is spelt. */
    @Test
    public void normalisesTheRange() {
        Highlight written = new Highlight("h1", "epubcfi(/6/4[ch^]1]!/4/10, /2/1:01, /3:4)", "note", 1);
        Highlight parsed = new Highlight("h1", " epubcfi(/6/4[ch^]1]!/4/10,/2/1:1,/3:4)", "note", 1);
        assertEquals(written, parsed);
        assertEquals(written.hashCode(), parsed.hashCode());
        assertEquals("epubcfi(/6/4[ch^]1]!/4/10,/2/1:1,/3:4)", written.rangeCfi);
        // A range with another end offset, 5 instead of 4, must not compare equal.
        assertNotEquals(written, new Highlight("h1", "epubcfi(/6/4!/4/10,/2/1:1,/3:5)", "note", 1));
        assertThrows(IllegalArgumentException.class, () -> new Highlight("h2", "/6/4", "note", 1));
    }
}
