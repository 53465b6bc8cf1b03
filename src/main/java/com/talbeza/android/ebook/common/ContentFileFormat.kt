/*
 * Maps each content file format to its string name, and answers layout questions by membership in
 * fixed lists kept in the companion object.
 */
package com.talbeza.android.ebook.common

/**
 * コンテンツファイル形式をあらわすクラス
 */
enum class ContentFileFormat(val contentFileFormatString: String) {
    EPUB_JPEG_FIXED_LAYOUT("epub_jpeg_fixedlayout"),
    EPUB_FIXED_LAYOUT("epub_fixedlayout"),
    EPUB_JPEG_OMF("epub_jpeg_omf"),
    EPUB_OMF("epub_omf"),
    EPUB("epub");

    companion object {
        /**
         * Each constant sits in exactly one of these three lists, so exactly one of isFixed,
         * isReflowable and isOMF is true for it.
         */
        val fixedLayoutFormats = listOf(ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT, ContentFileFormat.EPUB_FIXED_LAYOUT)
        val reflowableLayoutFormats = listOf(ContentFileFormat.EPUB)
        val omfFileFormats = listOf(ContentFileFormat.EPUB_JPEG_OMF, ContentFileFormat.EPUB_OMF)

        /**
         * Only the JPEG variants count, so EPUB_JPEG_OMF.isPreRendered() is true but
         * EPUB_OMF.isPreRendered() is false.
         */
        private val preRenderedFormats = listOf(EPUB_JPEG_FIXED_LAYOUT, EPUB_JPEG_OMF)
    }

    /**
     * 固定レイアウトのコンテンツか調べます
     * @return
     *  true: 固定レイアウトである
     *  false: 固定レイアウトでない
     */
    fun isFixed() = fixedLayoutFormats.contains(this)

    /**
     * リフロー型レイアウトのコンテンツか調べます
     * @return
     *  true: リフロー型レイアウトである
     *  false: リフロー型レイアウトでない
     */
    fun isReflowable() = reflowableLayoutFormats.contains(this)

    /**
     * OMFコンテンツか調べます
     * @return
     *  true: OMFコンテンツである
     *  false: OMFコンテンツではない
     */
    fun isOMF() = omfFileFormats.contains(this)

    /**
     * 事前描画ファイルを含むコンテンツか調べます
     * @return
     *  true: 事前描画ファイルを含む
     *  false: 含まない
     */
    fun isPreRendered() = preRenderedFormats.contains(this)
}
