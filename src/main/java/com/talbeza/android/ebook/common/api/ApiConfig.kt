/*
 * Builds the shared HTTP setup: one process-wide ApiConfig, stored with setCurrent before current
 * or getInstance is read, lazily creates two OkHttp clients that share one cookie handler. The API
 * client adds client identity headers to each request. On the way back it reads successful bodies
 * and 426 bodies as version data, reports the result to AppVersion.listener, and passes on a
 * rebuilt copy of the body. The file client only adds the basic identity headers. Both clients log
 * traffic when ServerConfig.isDebugEnabled is set.
 */
package com.talbeza.android.ebook.common.api

import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.version.AppVersion
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.CookieHandler
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

class ApiConfig(
  val baseUrl: String,
  private val clientId: String,
  private val lang: String,
  private val appVersion: String,
  private val osVersion: String,
  private val deviceInfo: String,
  private val cookieHandler: CookieHandler,
  val fontUrls: List<Pair<String, URL>>
) {

  companion object {

    /**
     * Calling current or getInstance before setCurrent throws, because a lateinit property has no
     * value until it is assigned.
     */
    private lateinit var instance: ApiConfig

    fun current(): ApiConfig = instance

    fun getInstance(): ApiConfig = instance

    fun setCurrent(config: ApiConfig) {
      instance = config
    }
  }

  private val moshi = Moshi.Builder()
      .build()

  private val versionAdapter = moshi.adapter(VersionResponse::class.java)

  /**
   * Interceptors run in the order added on the way out and in reverse on the way back. So the 426
   * check sees the response first, then the success check does, and logging, added last, sees the
   * headers the first interceptor added.
   */
  val okHttpClient: OkHttpClient by lazy {
    val builder = OkHttpClient.Builder()
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor(object : Interceptor {
          // リクエストヘッダを追加したらそのまま送信する
          @Throws(IOException::class)
          override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request().newBuilder()
                .addHeader("X-Client-Id", clientId)
                .addHeader("X-Client-OS", "android")
                .addHeader("X-Client-Version", appVersion)
                .addHeader("X-Client-Lang", lang)
                .addHeader("X-Client-OS-Version", osVersion)
                .addHeader("X-Client-Device", deviceInfo)
                .build())
          }
        })
        .addInterceptor(object : Interceptor {
          // attach version checking routine
          @Throws(IOException::class)
          override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (response.isSuccessful) {
              // string() consumes the body, so it is rebuilt below from the same text; otherwise
              // later readers would find it already read.
              val responseString = response.body?.string()
              val vr = try {
                // An empty or non-JSON body, such as an empty string, raises an IOException here
                // and gives null, so the listener gets onCheckStarted.
                versionAdapter.fromJson(responseString ?: "")
              } catch (e: IOException) {
                null
              } catch (e: JsonDataException) {
                null
              }
              // Example: with latest_version 120 and isVersionBelow(120) true,
              // onSameOrOlderVersion gets 120 and the url, or an empty string if url is missing.
              if (vr != null && vr.latestVersionCode != null && AppVersion.isVersionBelow(vr.latestVersionCode)) {
                AppVersion.listener?.onSameOrOlderVersion(vr.latestVersionCode, vr.installUrl.orEmpty())
              } else {
                AppVersion.listener?.onCheckStarted()
              }
              return response.newBuilder()
                  .body(ResponseBody.create(response.body?.contentType(), responseString ?: ""))
                  .build()
            } else {
              return response
            }
          }
        })
        .addInterceptor(object : Interceptor {
          // 新しいバージョンがある場合に独自ステータスコードが返却されそれをハンドリングする
          @Throws(IOException::class)
          override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // A 426 is not successful, so the success-checking interceptor above passes this
            // response through unchanged.
            if (response.code == ApiErrorHelper.upgradeRequiredCode) {
              val responseString = response.body?.string()
              val vr = versionAdapter.fromJson(responseString) as VersionResponse
              if (vr.latestVersionCode != null && AppVersion.isVersionBelow(vr.latestVersionCode)) {
                AppVersion.listener?.onNewerVersion(vr.latestVersionCode, vr.installUrl.orEmpty())
              } else {
                AppVersion.listener?.onCheckStarted()
              }
              return response.newBuilder()
                  .body(ResponseBody.create(response.body?.contentType(), responseString ?: ""))
                  .build()
            } else {
              return response
            }
          }
        })

    if (ServerConfig.isDebugEnabled) {
      val interceptor = HttpLoggingInterceptor()
      // BODY level logs whole request and response bodies, which the logger buffers in memory.
      interceptor.level = HttpLoggingInterceptor.Level.BODY
      builder.addInterceptor(interceptor)
    }

    // The same CookieHandler backs both clients, so cookies set through one are sent by the other.
    builder.cookieJar(JavaNetCookieJar(cookieHandler))
        .build()
  }

  /**
   * Used for file transfers: it skips both version checks and sends only four of the identity
   * headers.
   */
  internal val fileOkHttpClient: OkHttpClient by lazy {
    val builder = OkHttpClient.Builder()
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor(object : Interceptor {
          // リクエストヘッダを追加したらそのまま送信する
          @Throws(IOException::class)
          override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request().newBuilder()
                .addHeader("X-Client-Id", clientId)
                .addHeader("X-Client-OS", "android")
                .addHeader("X-Client-Version", appVersion)
                .addHeader("X-Client-Lang", lang)
                .build())
          }
        })

    if (ServerConfig.isDebugEnabled) {
      val interceptor = HttpLoggingInterceptor()
      // HEADERS level keeps the logger from reading file bodies.
      interceptor.level = HttpLoggingInterceptor.Level.HEADERS
      builder.addInterceptor(interceptor)
    }

    builder.cookieJar(JavaNetCookieJar(cookieHandler))
        .build()
  }
}
