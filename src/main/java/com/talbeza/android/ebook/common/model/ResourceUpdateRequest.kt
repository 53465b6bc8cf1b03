/*
 * Immutable value for one update request, with an internal constructor and private type.
 */
package com.talbeza.android.ebook.common.model

import androidx.annotation.VisibleForTesting

@VisibleForTesting
data class ResourceUpdateRequest internal constructor(val uuid: String, val id: Long, private val type: String)
