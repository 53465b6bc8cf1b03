/*
 * Maps integer result codes from the purchase flow to named errors, and falls back to UNKNOWN for
 * any code not listed.
 */
package com.talbeza.android.ebook.cashier.buying

/**
 * 購入処理でresultCodeがerrorの場合に取得できる
 * エラーコードです。
 */
enum class BuyingErrorCode(private val rawCode: Int) : HasErrorCode {
    /**
     * ユーザーによるキャンセルが行われた場合。
     */
    USER_CANCELED(1),

    /**
     * ネットワークエラー発生
     */
    SERVICE_UNAVAILABLE(2),

    /**
     * `subs`リクエスト時、ユーザー、デバイスのいずれかが定期購読をサポートしていない。
     */
    BILLING_UNAVAILABLE(3),

    /**
     * 定期購読可能な商品のIDを指定しなかった場合、または定期購読可能な商品のIDが登録されていなかった場合、
     * もしくは無効な商品IDが渡された場合。
     */
    ITEM_UNAVAILABLE(4),

    /**
     * 不正なリクエスト
     */
    DEVELOPER_ERROR(5),

    /**
     * リクエスト内容自体に問題はなさそうだが、通信中のエラーの可能性。
     */
    ERROR(6),

    /**
     * すでに所有しているコンテンツを再購入しようとした場合。
     */
    ITEM_ALREADY_OWNED(7),

    /**
     * 所有していないコンテンツを消費しようとした場合。
     */
    ITEM_NOT_OWNED(8),

    /**
     * 考えてもいなかった結果。何かがおかしい。
     */
    UNKNOWN(-1);

    /**
     * Returns the integer given at declaration; for example, ITEM_ALREADY_OWNED.code() is 7.
     */
    override fun code() = rawCode

    companion object {
        /**
         * Scans values() in declaration order for an exact match. fromCode(4) gives
         * ITEM_UNAVAILABLE, while fromCode(0) or fromCode(-1005) falls back to UNKNOWN.
         */
        fun fromCode(code: Int): BuyingErrorCode =
                BuyingErrorCode.values().firstOrNull { it.rawCode == code } ?: UNKNOWN
    }
}
