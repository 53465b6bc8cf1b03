package com.talbeza.android.ebook.common.api

import com.squareup.moshi.Json
import java.util.Date

/**
 * a response body for paging
 *
 * @param [response] response data
 * @param [count] the number of items
 * @param [pagination] a data for fetch next response
 * @param [serverTime] the time on the API Server
 */
data class PaginatedApiResponse<T : Any>(
    @field:Json(name = "response") var response: T? = null,
    @field:Json(name = "count") var count: Int = 0,
    @field:Json(name = "pagination") var pagination: Pagination? = null,
    @field:Json(name = "server_time") var serverTime: Date? = null
) {

  /**
   * nextHeadId is null when the response carries no next_head_id.
   */
  data class Pagination(@field:Json(name = "next_head_id") var nextHeadId: Long? = null)
}
