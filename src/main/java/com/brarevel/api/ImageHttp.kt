/*
 * Builds one lazily created OkHttpClient that keeps and resends the image token cookie through
 * ImageTokenCookieJar and uses 30-second timeouts. Callers either share it through getClient or
 * derive variants through newBuilder, and those variants keep the same jar and timeouts.
 */
package com.brarevel.api

import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

/**
 * 画像ダウンロード用 HTTP クライアント。
 *  - 画像配信ホストに付与される `fuz_image_token` を保持・自動再送するため [ImageTokenCookieJar] を適用
 *  - 通常は [getClient] の共有クライアントを使う
 */
object ImageHttp {
    /**
     * Created on the first call to getClient or newBuilder, and the same instance is reused after
     * that.
     */
    private val base: OkHttpClient by lazy { createBaseClient() }

    private fun createBaseClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.cookieJar(ImageTokenCookieJar)
        // タイムアウトはいずれも 30 秒
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * 全箇所共通で使う共有クライアント。
     */
    fun getClient(): OkHttpClient = base

    /**
     * 共有クライアントの設定を引き継いだビルダ。
     */
    fun newBuilder(): OkHttpClient.Builder = base.newBuilder()
}
