/*
 * Holds the property-name strings sent with Repro events; each enum constant's value is the exact
 * key string, so renaming a constant leaves the sent key unchanged while editing its value changes
 * what is recorded.
 */
package com.talbeza.android.publus.common.analytics

class ReproConstants {

    companion object {}

    // Repro イベントのプロパティ名を定義
    enum class Properties(val value: String) {
        SERIES_ID("seriesID"),
        SERIES_NAME("seriesName"),
        AUTHOR("author"),
        CONTENT_ID("contentID"),
        CONTENT_NAME("contentName"),
        COIN("coin"),
        PRODUCT_NAME("productName"),
        PRICE("price"),
        VOLUME("volume"),
        SAKUSYA("sakusya"),
        CATEGORY("category"),
        NUM_OF_CHAPTER_SERIES_IN_BOOKSHEFT("numOfChapterSeriesInBookshelf"),
        NUM_OF_BOOK_SERIES_IN_BOOKSHEFT("numOfBookSeriesInBookshelf"),
        NUM_OF_MAGAZINE_SERIES_IN_BOOKSHEFT("numOfMagazineSeriesInBookshelf");
    }

}
