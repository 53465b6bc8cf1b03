/*
 * Supplies the book's pages as an array that is never null.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;

/** ページリストの取得インタフェース。 */
public interface PageSource {
    @NonNull
    LinkItem[] getPages();
}
