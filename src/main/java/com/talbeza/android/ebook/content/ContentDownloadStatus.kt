package com.talbeza.android.ebook.content

/** コンテンツのダウンロード状態を表す値。 */
public enum class ContentDownloadStatus(public val rawValue: Int) {
    /** 未ダウンロード(ファイルがローカルに存在しない) */
    UNDOWNLOADED(0),

    /** ダウンロード中 */
    DOWNLOADING(1),

    /** ダウンロード完了(ファイルがローカルに存在する) */
    FINISHED(2);

}
