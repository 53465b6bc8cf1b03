package com.talbeza.android.ebook.common

/**
 * 原因を保持することでエラーの流れを明確にする例外クラス
 */
open class ChainedException private constructor(message: String?, cause: Throwable?) : EbookException(message, cause) {

    /**
     * シンプルにcauseを渡す場合に利用する
     */
    constructor(cause: Throwable?) : this(null, cause)

    /**
     * メッセージを渡す場合に利用する
     */
    constructor(message: String?) : this(message, null)

}
