/*
 * Stores the viewer font face and font size in the app's package-named SharedPreferences, the same
 * file the tutorial flag uses, under keys named after a private enum. Reads fall back to defaults
 * when a key is unset, and writes are applied asynchronously.
 */
package com.talbeza.android.publus.epub.preference

import android.content.Context
import android.content.SharedPreferences
import com.talbeza.android.publus.epub.EpubViewerSettingRepository
import kotlin.math.max
import kotlin.math.min

class SharedPrefsViewerSettingRepository(context: Context): EpubViewerSettingRepository {

    private enum class ViewerSettingKey {
        VIEWER_FONT_FACE,
        VIEWER_FONT_SIZE
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    override var fontFace: EpubViewerSettingRepository.FontFace
        get() {
            // The elvis fallback also covers a stored null, so fromRawValue is always handed a
            // non-null name.
            val faceName: String = prefs.getString(
                ViewerSettingKey.VIEWER_FONT_FACE.name,
                EpubViewerSettingRepository.FontFace.SYSTEM_DEFAULT.rawValue
            ) ?: EpubViewerSettingRepository.FontFace.SYSTEM_DEFAULT.rawValue
            return EpubViewerSettingRepository.FontFace.fromRawValue(faceName)
        }
        set(face) {
            prefs.edit().putString(ViewerSettingKey.VIEWER_FONT_FACE.name, face.rawValue).apply()
        }

    override var fontSize: Float
        get() {
            val fontSize: Float = prefs.getFloat(
                ViewerSettingKey.VIEWER_FONT_SIZE.name,
                120F
            )
            // Clamps to 70..140 on read, because the setter stores any value: a stored 150 reads as
            // 140, a stored 50 as 70, and an unset value as 120.
            return max(min(fontSize, 140F), 70F)
        }
        set(value) {
            // Stored exactly as given; only the getter narrows the value to 70..140.
            prefs.edit().putFloat(ViewerSettingKey.VIEWER_FONT_SIZE.name, value).apply()
        }
}
