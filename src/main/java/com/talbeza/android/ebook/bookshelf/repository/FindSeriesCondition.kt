/*
 * Holds a mutable series query of sort key, keyword with its target, and paging, compared by value
 * over those five fields. The primary constructor is private, so callers pass sortKey and
 * keywordTarget, get an empty keyword and zero paging, and set the rest through the vars.
 */
package com.talbeza.android.ebook.bookshelf.repository

import com.talbeza.android.ebook.bookshelf.ContentSortKey

class FindSeriesCondition private constructor(
    var sortKey: ContentSortKey,
    var keyword: String,
    var keywordTarget: KeywordTarget
) {

    /**
     * Query to find series of contents
     * @param sortKey key to sort series by
     * @param keywordTarget target for keyword filter
     */
    constructor(sortKey: ContentSortKey,
                keywordTarget: KeywordTarget) : this(sortKey, "", keywordTarget)

    /**
     * Fills in BY_LAST_READ_AT and CONTENT_AND_CREATOR, and through the delegate constructor the
     * keyword is also left empty.
     */
    private constructor() : this(
        ContentSortKey.BY_LAST_READ_AT,
        KeywordTarget.CONTENT_AND_CREATOR
    )

    var offset: Int = 0
    var perPage: Int = 0

    /**
     * Also used by FindContentCondition as the target of its keyword filter.
     */
    enum class KeywordTarget {
        CONTENT_AND_CREATOR,
        SERIES_AND_CREATOR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindSeriesCondition) return false
        return (this.sortKey == other.sortKey && this.keyword == other.keyword && this.offset == other.offset
                && this.perPage == other.perPage && this.keywordTarget == other.keywordTarget)
    }

    override fun hashCode(): Int {
        var i = sortKey.hashCode()
        i = 31 * i + keyword.hashCode()
        i = 31 * i + offset
        i = 31 * i + perPage
        i = 31 * i + keywordTarget.hashCode()
        return i
    }

    override fun toString(): String {
        return "FindSeriesCondition(sortKey=$sortKey, keyword=$keyword, offset=$offset, perPage=$perPage, keywordTarget=$keywordTarget)"
    }
}
