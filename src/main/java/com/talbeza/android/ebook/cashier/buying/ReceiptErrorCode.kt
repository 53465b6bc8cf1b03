/*
 * Maps status codes from the server verification API to named receipt errors, with UNKNOWN as the
 * fallback.
 */
package com.talbeza.android.ebook.cashier.buying

/**
 * サーバ検証APIからの応答エラーコードをラップするステータスコード表現。
 */
enum class ReceiptErrorCode(private val rawCode: Int) : HasErrorCode {
    /**
     * ステータスコードが指定する対象が見つかりませんでした。
     */
    NOT_FOUND(404),

    /**
     * パラメータは正しいですが、要求されたムーブを実行することができません。
     */
    UNPROCESSABLE(422),

    /**
     * サーバ内部エラー
     */
    UNAVAILABLE(500),

    /**
     * 想定外のエラーが発生した場合に使用されます。
     */
    UNKNOWN(-1);

    override fun code() = rawCode

    companion object {
        /**
         * fromCode(404) gives NOT_FOUND, and an unlisted code such as 200 gives UNKNOWN.
         */
        fun fromCode(code: Int): ReceiptErrorCode =
                ReceiptErrorCode.values().firstOrNull { it.rawCode == code } ?: UNKNOWN
    }
}
