/*
 * Contract for update requests: pending ones are read synchronously, while queuing by type or by
 * uuid and ID resolves later with a Boolean.
 */
package com.talbeza.android.ebook.common.sync

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.ResourceUpdateRequest

import org.jdeferred.Promise

interface ResourceUpdateStore {

    @Throws(EbookException::class)
    fun getPendingRequests(): List<ResourceUpdateRequest>

    fun requestUpdate(type: String): Promise<Boolean, EbookException, Unit>

    fun requestUpdateWithId(uuid: String, id: Long): Promise<Boolean, EbookException, Unit>
}
