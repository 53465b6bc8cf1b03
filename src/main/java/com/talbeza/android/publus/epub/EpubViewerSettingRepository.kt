/*
 * Declares a font size and a font face that can both be read and written; FontFace maps stored
 * strings back to values and falls back to SYSTEM_DEFAULT for any unknown string.
 */
package com.talbeza.android.publus.epub

interface EpubViewerSettingRepository {

    var fontSize: Float

    var fontFace: FontFace

    enum class FontFace(val rawValue: String) {
        SYSTEM_DEFAULT("default"),
        SERIF("serif"),
        SANS_SERIF("sans_serif");

        companion object {
            fun fromRawValue(rawValue: String): FontFace {
                return values().firstOrNull { it.rawValue == rawValue } ?: SYSTEM_DEFAULT
            }
        }
    }

    companion object
}
