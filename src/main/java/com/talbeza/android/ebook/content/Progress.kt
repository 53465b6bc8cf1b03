package com.talbeza.android.ebook.content

import com.talbeza.android.ebook.content.entity.ContentFile

/**
 * Information of a downloading file.
 * @property file Content file to be downloading.
 * @property value A progress of a content downloading.
 * @property isMetafile If true, this downloading file is metafile.
 */
data class Progress(val file: ContentFile, val value: Float, val isMetafile: Boolean)
