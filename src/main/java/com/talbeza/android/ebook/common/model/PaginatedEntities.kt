/*
 * Holds one page of entities, a private total, and a nullable next head ID.
 */
package com.talbeza.android.ebook.common.model

data class PaginatedEntities<out T : Any>(val entities: List<T>, private val totalCount: Int, val nextHeadId: Long?)
