/*
 * Holds the mutable sort, series, keyword, paging and single-id settings of a content query, with
 * value equality over all seven of them. Instances built with the same values are equal and hash
 * alike, but since every field is a var, changing one after the object is placed in a hash-based
 * collection breaks its lookup there.
 */
package com.talbeza.android.ebook.bookshelf.repository

import com.talbeza.android.ebook.bookshelf.ContentSortKey

/**
 * Arguments left out give seriesId null, an empty keyword, CONTENT_AND_CREATOR and no contentId;
 * callers may set fields afterwards.
 */
class FindContentCondition(
    var sortKey: ContentSortKey,
    var seriesId: Long? = null,
    var keyword: String = "",
    var keywordTarget: FindSeriesCondition.KeywordTarget = FindSeriesCondition.KeywordTarget.CONTENT_AND_CREATOR,
    contentId: Long? = null
) {

    /**
     * Query to find contents
     * @param sortKey key to sort contents by
     * @param keywordTarget target for keyword filter
     */
    private constructor(
        sortKey: ContentSortKey,
        keywordTarget: FindSeriesCondition.KeywordTarget
    ) : this(sortKey, null, "", keywordTarget)

    /**
     * Delegates through the private constructor, leaving seriesId null, keyword empty, target
     * CONTENT_AND_CREATOR and contentId null.
     */
    constructor(sortKey: ContentSortKey) : this(
        sortKey,
        FindSeriesCondition.KeywordTarget.CONTENT_AND_CREATOR
    )

    /**
     * Paging fields are outside the constructor, so both start at 0 and are set afterwards.
     */
    var offset: Int = 0
    var perPage: Int = 0
    /**
     * Copies the constructor argument into a var so it can be changed later; toString prints it
     * under the label id.
     */
    var contentId: Long? = contentId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindContentCondition) return false
        return (this.sortKey == other.sortKey && this.seriesId == other.seriesId && this.keyword == other.keyword &&
                this.offset == other.offset && this.perPage == other.perPage && this.contentId == other.contentId
                && this.keywordTarget == other.keywordTarget)
    }

    override fun hashCode(): Int {
        var result = sortKey.hashCode()
        result = 31 * result + (seriesId?.hashCode() ?: 0)
        result = 31 * result + keyword.hashCode()
        result = 31 * result + offset
        result = 31 * result + perPage
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + keywordTarget.hashCode()
        return result
    }

    override fun toString(): String {
        return "FindContentCondition(sortKey=$sortKey, seriesId=$seriesId, keyword=$keyword, offset=$offset, " +
                "perPage=$perPage, id=$contentId, keywordTarget=$keywordTarget)"
    }

}
