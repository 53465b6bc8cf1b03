/*
 * Fetches a content license from the server and turns it into a License through a jdeferred
 * promise. openContent enqueues an asynchronous Retrofit call. On success, the body's Base64 text
 * is decoded, decrypted with the ContentKey and parsed by the provider's Moshi, and the server
 * time is stored before the promise resolves. HTTP errors become EbookException subtypes chosen by
 * status code, and transport failures reject as ChainedFailureException.
 */
package com.talbeza.android.ebook.content.api

import android.util.Base64
import com.talbeza.android.ebook.common.ChainedException
import com.talbeza.android.ebook.common.ChainedFailureException
import com.talbeza.android.ebook.common.ChainedMessageException
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.SimpleFailureException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.api.ApiErrorHelper
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import com.talbeza.android.ebook.content.ContentDecryptor
import com.talbeza.android.ebook.content.repository.ContentLoader
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.nio.charset.Charset

class LicenseFetcher(
    val serviceProvider: ApiProvider<ContentApiService>,
    val contentKey: ContentKey,
    val licenseStore: SyncTimeStore
) : ContentLoader {
  override fun openContent(
      contentId: Long,
      type: ContentType,
      formats: List<ContentFileFormat>
  ): Promise<License, EbookException, Unit> {
    // The promise is returned at once and settles later from one of the callback branches below.
    val deferred = DeferredObject<License, EbookException, Unit>()
    serviceProvider.service
        .getContentLicense(
            contentId, type.licenseTypeString, formats.map { it.contentFileFormatString })
        .enqueue(
            object : Callback<LicenseResponse> {
              override fun onResponse(
                  call: Call<LicenseResponse>,
                  response: Response<LicenseResponse>
              ) {
                if (response.isSuccessful) {
                  val result =
                      try {
                        // The license arrives as Base64 of encrypted JSON.
                        val sourceBytes =
                            Base64.decode(response.body()!!.response, Base64.DEFAULT)
                        val decryptedResponse =
                            String(
                                ContentDecryptor(contentKey.key).decrypt(sourceBytes),
                                Charset.forName("UTF-8"))
                        val adapter = serviceProvider.moshi.adapter(License::class.java)
                        val license = adapter.fromJson(decryptedResponse)!!
                        // The server time is saved only after the license has parsed, so a failed
                        // decode, decrypt or parse leaves the stored time unchanged.
                        licenseStore.setLastServerTime(response.body()!!.serverTime)
                        license
                      } catch (e: EbookException) {
                        deferred.reject(e)
                        return
                      } catch (e: Throwable) {
                        deferred.reject(ChainedException(e))
                        return
                      }
                  deferred.resolve(result)
                } else {
                  val code = response.code()
                  // The message is read from the error body with the provider's error adapter
                  // before the exception type is picked.
                  val message = ApiErrorHelper.errorMessage(response, serviceProvider.errorJsonAdapter)
                  val e =
                      when (code) {
                        401 -> {
                          SimpleMessageException(message)
                        }
                        403 -> SimpleMessageException(message)
                        // These two named codes are tested before the 400..499 range, so a match
                        // gets its own exception type instead of ChainedException.
                        ApiErrorHelper.unprocessableCode -> SimpleFailureException(message)
                        ApiErrorHelper.notFoundCode -> ChainedMessageException(message)
                        in 400..499 -> ChainedException(message)
                        // 503 maps to MaintenanceException; any other code not matched above,
                        // including 5xx and non-4xx codes, becomes ChainedFailureException.
                        503 -> MaintenanceException(message)
                        else -> ChainedFailureException(message)
                      }
                  deferred.reject(e)
                }
              }

              override fun onFailure(call: Call<LicenseResponse>, t: Throwable) {
                // Reached when no HTTP response was produced, for example on a network error.
                deferred.reject(ChainedFailureException(t))
              }
            })
    return deferred.promise()
  }
}
