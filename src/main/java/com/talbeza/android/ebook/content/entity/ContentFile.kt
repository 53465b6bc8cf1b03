/*
 * Describes one file of a content item, with its download flag and one-based order. Paths carry
 * encryptedSuffix, which plainPath strips off. isMetadataFile matches the container, package and
 * configuration files by their encrypted names. withDownloaded keeps the uuid, so updated copies
 * stay identifiable.
 */
package com.talbeza.android.ebook.content.entity

import java.util.UUID

data class ContentFile(
        val uuid: String = UUID.randomUUID().toString(),
        val path: String,
        val size: Int,
        var downloaded: Boolean = false,
        val order: Int = 1
) {
    val plainPath: String
        get() = path.removeSuffix(encryptedSuffix)

    fun isMetadataFile(): Boolean {
        return ((path == "META-INF/container.xml$encryptedSuffix")
                || (path.endsWith(".opf$encryptedSuffix"))
                || (path == "configuration_pack.json$encryptedSuffix"))
    }

    fun withDownloaded(downloaded: Boolean): ContentFile {
        return ContentFile(
                uuid,
                path,
                size,
                downloaded,
                order
        )
    }

    override fun toString(): String {
        return "File(uuid=$uuid, path=$path, size=$size, downloaded=$downloaded, order=$order)"
    }

    /**
     * Shared and mutable: changing it alters plainPath and isMetadataFile for every file.
     */
    companion object {
        @JvmField
        var encryptedSuffix = ".enc"
    }
}
