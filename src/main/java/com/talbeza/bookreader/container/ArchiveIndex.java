/*
 * Exposes an archive's spines as PageCollection items plus its file names.
 */
package com.talbeza.bookreader.container;

public interface ArchiveIndex {
    PageCollection[] getSpines();
    String[] getFileNames();
}
