/*
 * Pairs a list of entities with a total count kept apart from the list size.
 */
package com.talbeza.android.ebook.common.model

data class CountedEntities<out T>(val entities: List<T>, val totalCount: Int)
