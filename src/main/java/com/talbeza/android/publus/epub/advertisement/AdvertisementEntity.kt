/*
 * A value object whose equals and hashCode both use content ID, page index, ad ID and ad type.
 * Instances that are equal therefore hash the same in sets and maps.
 */
package com.talbeza.android.publus.epub.advertisement

class AdvertisementEntity(var contentId: String?, var pageIndex: Int, var adId: String?, var adType: Int?) {

    /**
     * The fields are mutable, so changing one after the object is put into a hash set or map makes
     * that entry unreachable by lookup.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is AdvertisementEntity
                && this.contentId == other.contentId
                && this.pageIndex == other.pageIndex
                && this.adId == other.adId
                && this.adType == other.adType)
    }

    override fun hashCode(): Int {
        var result = contentId?.hashCode() ?: 0
        // Null fields count as 0. For contentId=null, pageIndex=2, adId=null, adType=null the hash is
        // (2*31)*31 = 1922.
        result = 31 * result + pageIndex
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdvertisementEtities(contentId=$contentId, pageIndex=$pageIndex, adId=$adId, adType=$adType)"
    }
}
