/*
 * Implements the content repository over the bookshelf HTTP API with jdeferred promises. Each
 * method creates a DeferredObject, enqueues one Retrofit call and returns the deferred at once,
 * and the callback settles it later. On success every method first stores the response's
 * serverTime in the SyncTimeStore, so a store that throws EbookException rejects the promise
 * instead of resolving it. Non-2xx responses are mapped to exception subclasses by status code,
 * and transport failures are wrapped in EbookException.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.repository.AsyncContentRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.SimpleFailureException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.api.ApiErrorHelper
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.ebook.common.api.CountedApiResponse
import com.talbeza.android.ebook.common.api.PaginatedApiResponse
import com.talbeza.android.ebook.common.api.ServerTimeApiResponse
import com.talbeza.android.ebook.common.model.PaginatedEntities
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * The provider supplies both the service and the error-body adapter, and clock receives the server
 * time from every successful response.
 */
@VisibleForTesting
internal class ContentRepositoryImpl(
        private val serviceProvider: ApiProvider<BookshelfApiService>,
        private val clock: SyncTimeStore
) : AsyncContentRepository {

    /**
     * GMT is used to build the last_read_at string, so its fields are in UTC and the literal Z
     * suffix is accurate whatever the device zone is.
     */
    private val timeZoneId = "GMT"
    private val timeZone = TimeZone.getTimeZone(timeZoneId)!!

    /**
     * Resolves with the contents in the order the server lists them, each flattened from its
     * ContentSeriesPair.
     */
    override fun findContentsAsync(contentIds: List<Long>): Promise<List<Content>, EbookException, Unit> {

        val deferred = DeferredObject<List<Content>, EbookException, Unit>()

        serviceProvider.service
                .getContentsById(contentIds)
                .enqueue(object : Callback<CountedApiResponse<ContentsResponse>> {
                    override fun onResponse(
                            call: Call<CountedApiResponse<ContentsResponse>>,
                            response: Response<CountedApiResponse<ContentsResponse>>) {
                        if (response.isSuccessful) {
                            val res = response.body()!!
                            try {
                                // The return after reject is needed because a jdeferred
                                // DeferredObject can be settled only once, and resolving after a
                                // reject throws IllegalStateException.
                                clock.setLastServerTime(res.serverTime)
                            } catch (e: EbookException) {
                                deferred.reject(e)
                                return
                            }
                            // Each pair becomes a Content that carries its sibling series.
                            val contents = res.response!!.contents!!.map { it.toContent() }
                            deferred.resolve(contents)
                        } else {
                            // 401 and 403 give SimpleMessageException, 503 gives
                            // MaintenanceException, ApiErrorHelper.unprocessableCode gives
                            // SimpleFailureException, and any other code, for example 500, gives a
                            // plain EbookException, each with the message ApiErrorHelper reads
                            // from the error body.
                            val message = ApiErrorHelper.errorMessage(response, serviceProvider.errorJsonAdapter)
                            deferred.reject(when (response.code()) {
                                HTTP_UNAUTHORIZED -> SimpleMessageException(message)
                                HTTP_FORBIDDEN -> SimpleMessageException(message)
                                HTTP_UNAVAILABLE -> MaintenanceException(message)
                                ApiErrorHelper.unprocessableCode -> SimpleFailureException(message)
                                else -> EbookException(message)
                            })
                        }
                    }

                    override fun onFailure(call: Call<CountedApiResponse<ContentsResponse>>, t: Throwable) {
                        // Network and conversion failures arrive here and are always wrapped in a
                        // new EbookException.
                        deferred.reject(EbookException(t))
                    }
                })
        return deferred
    }

    /**
     * Sends the content's reading state and, on success, resolves with the same Content that was
     * passed in, not with data from the server.
     */
    override fun saveContent(content: Content): Promise<Content, EbookException, Unit> {
        val deferred = DeferredObject<Content, EbookException, Unit>()

        serviceProvider.service
                .patchContent(
                        content.id,
                        content.id,
                        (content.readingProgressStatus
                                ?: ReadingProgressStatus.UNREAD).rawValue,
                        content.lastOpenedPosition ?: "",
                        GregorianCalendar(timeZone, Locale.US).apply { time = content.lastReadAt
                                ?: Date() }
                                .let {
                                    // Calendar.MONTH is zero-based, so 1 is added to get the
                                    // calendar month number.
                                    val yearString = it.get(Calendar.YEAR).toString()
                                    val monthString = (it.get(Calendar.MONTH) + 1).toString()
                                    val dayString = it.get(Calendar.DAY_OF_MONTH).toString()
                                    val hourString = it.get(Calendar.HOUR_OF_DAY).toString()
                                    val minuteString = it.get(Calendar.MINUTE).toString()
                                    val secondString = it.get(Calendar.SECOND).toString()
                                    val milisecondString = it.get(Calendar.MILLISECOND).toString()
                                    // Builds a yyyy-MM-ddTHH:mm:ss.SSSZ string by left-padding
                                    // each field with zeros to its width, so hour 7 becomes 07 and
                                    // year 987 becomes 0987.
                                    val returnString =
                                            StringBuilder().apply {
                                                // padLength is the width minus the digits already
                                                // present; when a field is wider than its width the
                                                // loop does not run and nothing is cut off.
                                                var padLength = 4 - yearString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(yearString)
                                                append("-")

                                                padLength = 2 - monthString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(monthString)
                                                append("-")

                                                padLength = 2 - dayString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(dayString)
                                                append("T")

                                                padLength = 2 - hourString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(hourString)
                                                append(":")

                                                padLength = 2 - minuteString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(minuteString)
                                                append(":")

                                                padLength = 2 - secondString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(secondString)
                                                append(".")

                                                // Milliseconds are padded to three digits, so 5
                                                // becomes 005 and 50 becomes 050.
                                                padLength = 3 - milisecondString.length
                                                while (padLength > 0) {
                                                    append("0")
                                                    padLength--
                                                }
                                                append(milisecondString)
                                                // The literal Z is valid only because the calendar
                                                // was set to the GMT zone above.
                                                append("Z")
                                            }.toString()
                                    returnString
                                },
                        content.cheerTimes)
                .enqueue(object : Callback<ServerTimeApiResponse> {
                    // Same flow as findContentsAsync: the server time is stored first, and a store
                    // failure rejects the promise and stops.
                    override fun onResponse(call: Call<ServerTimeApiResponse>, response: Response<ServerTimeApiResponse>) {
                        if (response.isSuccessful) {
                            try {
                                clock.setLastServerTime(response.body()!!.serverTime)
                            } catch (e: EbookException) {
                                deferred.reject(e)
                                return
                            }
                            // Resolves with the caller's own object; nothing from the response
                            // besides serverTime is used.
                            deferred.resolve(content)
                        } else {
                            // The status-to-exception mapping is the same as in findContentsAsync.
                            val message = ApiErrorHelper.errorMessage(response, serviceProvider.errorJsonAdapter)
                            deferred.reject(when (response.code()) {
                                HTTP_UNAUTHORIZED -> SimpleMessageException(message)
                                HTTP_FORBIDDEN -> SimpleMessageException(message)
                                HTTP_UNAVAILABLE -> MaintenanceException(message)
                                ApiErrorHelper.unprocessableCode -> SimpleFailureException(message)
                                else -> EbookException(message)
                            })
                        }
                    }

                    override fun onFailure(call: Call<ServerTimeApiResponse>, t: Throwable) {
                        // Unlike the other two methods, an EbookException thrown during the call
                        // is passed on as it is rather than wrapped again.
                        deferred.reject(t as? EbookException ?: EbookException(t))
                    }
                })
        return deferred
    }

    /**
     * Fetches one page starting at head with perTime items and resolves with the page together
     * with the response's server time.
     */
    override fun findContentWithUpdateDate(head: Long, perTime: Int):
            Promise<Pair<PaginatedEntities<Content>, Date?>, EbookException, Unit> {
        val deferred = DeferredObject<Pair<PaginatedEntities<Content>, Date?>, EbookException, Unit>()
        serviceProvider.service
                .getContents(head, perTime)
                .enqueue(object : Callback<PaginatedApiResponse<ContentsResponse>> {
                    override fun onResponse(call: Call<PaginatedApiResponse<ContentsResponse>>,
                                            response: Response<PaginatedApiResponse<ContentsResponse>>) {
                        if (response.isSuccessful) {
                            val res = response.body()!!
                            val serverTime = res.serverTime
                            try {
                                clock.setLastServerTime(serverTime)
                            } catch (e: EbookException) {
                                deferred.reject(e)
                                return
                            }
                            // Builds the page from the converted contents, the total count and the
                            // next head id; the next head id is null when the response has no
                            // pagination object.
                            val entities = PaginatedEntities(
                                    res.response!!.contents!!.map { it.toContent() },
                                    res.count, res.pagination?.nextHeadId)
                            // The server time paired with the page is the same value just written
                            // to clock.
                            deferred.resolve(Pair(entities, serverTime))
                        } else {
                            // The status-to-exception mapping is the same as in findContentsAsync.
                            val message = ApiErrorHelper.errorMessage(response, serviceProvider.errorJsonAdapter)
                            deferred.reject(when (response.code()) {
                                HTTP_UNAUTHORIZED -> SimpleMessageException(message)
                                HTTP_FORBIDDEN -> SimpleMessageException(message)
                                HTTP_UNAVAILABLE -> MaintenanceException(message)
                                ApiErrorHelper.unprocessableCode -> SimpleFailureException(message)
                                else -> EbookException(message)
                            })
                        }
                    }

                    override fun onFailure(call: Call<PaginatedApiResponse<ContentsResponse>>, t: Throwable) {
                        // Every failure is wrapped in a new EbookException, even if it is one
                        // already.
                        deferred.reject(EbookException(t))
                    }

                })
        return deferred
    }

}
