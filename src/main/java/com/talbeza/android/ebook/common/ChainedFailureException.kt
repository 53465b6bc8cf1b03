package com.talbeza.android.ebook.common

/**
 * 分岐による失敗を明確にする例外クラス
 * 分岐する様な処理において失敗があったことを示したい場合に利用する
 */
class ChainedFailureException private constructor(message: String?, cause: Throwable?) : EbookException(message, cause) {

    /**
     * シンプルにcauseを渡す場合に利用する
     */
    constructor(cause: Throwable?) : this(null, cause)

    /**
     * メッセージを渡す場合に利用する
     */
    constructor(message: String?) : this(message, null)

}
