package com.talbeza.android.publus.epub.advertisement

/**
 * All fields are mutable and feed hashCode, so changing one after the entity goes into a hash set
 * or becomes a map key breaks lookup.
 */
class AdvertisementEntity(var id: String?, var pageIndex: Int, var adID: String?, var adType: Int?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is AdvertisementEntity
                && this.id == other.id
                && this.pageIndex == other.pageIndex
                && this.adID == other.adID
                && this.adType == other.adType)
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Null fields count as 0. For id=null, pageIndex=2, adID=null, adType=null the hash is
        // (2*31)*31 = 1922.
        result = 31 * result + pageIndex
        result = 31 * result + (adID?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdvertisementEtities(id=$id, pageIndex=$pageIndex, adID=$adID, adType=$adType)"
    }
}
