package com.brarevel.api

import unnamed.d06
import unnamed.kg0
import unnamed.mi3
import unnamed.ni3

/**
 * 画像ダウンロード用 HTTP クライアント。
 *  - 画像配信ホストに付与される `fuz_image_token` を保持・自動再送するため [ImageTokenCookieJar] を適用
 *  - 通常は [getClient] の共有クライアントを使う
 */
object ImageHttp {
    /**
     * Built once on first use; every getClient caller shares this single instance and the token
     * held by its cookie jar.
     */
    private val base: ni3 by lazy { createBaseClient() }

    private fun createBaseClient(): ni3 {
        val builder = mi3()
        // Without this jar, a token received on one image response would not be sent with later
        // image requests.
        builder.k = ImageTokenCookieJar
        // タイムアウトはいずれも 30 秒 (ミリ秒で保持)
        d06.b()
        builder.w = 30000
        d06.b()
        builder.x = 30000
        d06.b()
        builder.y = 30000
        return ni3(builder)
    }

    /**
     * 全箇所共通で使う共有クライアント。
     */
    fun getClient(): ni3 = base

    /**
     * 共有クライアントの設定を引き継いだビルダ。
     */
    fun newBuilder(): mi3 {
        // Fills a fresh builder from the shared client's fields instead of starting from the
        // builder's defaults.
        val base = base
        val builder = mi3()
        builder.a = base.a
        builder.b = base.C
        kg0.o(base.b, builder.c)
        kg0.o(base.c, builder.d)
        builder.e = base.d
        builder.f = base.e
        builder.g = base.f
        builder.h = base.g
        builder.i = base.h
        builder.j = base.i_2
        builder.k = base.j
        builder.l = base.k
        builder.m = base.l
        builder.n = base.m
        builder.o = base.n
        builder.p = base.o
        builder.q = base.p
        builder.r = base.q
        builder.s = base.r
        builder.t = base.s
        builder.u = base.t
        builder.v = base.u
        builder.w = base.v
        builder.x = base.w
        builder.y = base.x
        builder.z = base.y
        builder.A = base.z
        builder.B = base.A
        builder.C = base.B
        return builder
    }
}
