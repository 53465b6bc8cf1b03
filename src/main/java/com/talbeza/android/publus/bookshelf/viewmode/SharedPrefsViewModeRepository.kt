/*
 * Stores each screen's bookshelf layout and sort key in the app's private shared preferences. Each
 * key is the screen name followed by a suffix, so every screen keeps its own settings. Both values
 * are saved as enum ordinals, and reads map missing or unknown ordinals to defaults.
 */
package com.talbeza.android.publus.bookshelf.viewmode

import android.content.Context
import android.content.SharedPreferences
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.publus.bookshelf.ViewModeRepository
import com.talbeza.android.publus.bookshelf.ViewModeRepository.ScreenName
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter

/**
 * 将書架画面表示モード (レイアウト表示スタイル(グリッド / リスト)・並び順) を設定値として
 * 保存し読み出すためのリポジトリーの実装。設定値として保存された値はユーザーによる変更または
 * アプリの削除などにより破棄する以外保持され続け、画面が再度表示された場合にある程度以前の
 * 表示状態に戻すことが出来る。
 */
class SharedPrefsViewModeRepository(context: Context) : ViewModeRepository {
    private val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    override fun saveLayout(name: ScreenName, layout: GenericBookshelfRecyclerAdapter.Layout) {
        // A screen entry named X gives the key X_LAYOUT.
        val prefKey = "${name.name}${PreferenceKey._LAYOUT.name}"
        // Ordinals are stored, so reordering Layout would remap settings that are already saved.
        prefs.edit().putInt(prefKey, layout.ordinal).apply()
    }

    override fun saveSortKey(name: ScreenName, key: ContentSortKey?) {
        val prefKey = "${name.name}${PreferenceKey._SORT_KEY.name}"
        // A null key is stored as the ordinal of BY_LAST_READ_AT.
        prefs.edit().putInt(prefKey, (key ?: ContentSortKey.BY_LAST_READ_AT).ordinal).apply()
    }

    override fun getLayout(name: ScreenName): GenericBookshelfRecyclerAdapter.Layout {
        val prefKey = "${name.name}${PreferenceKey._LAYOUT.name}"
        // A missing key reads as GRID, and any stored number other than LIST's ordinal also reads
        // as GRID.
        val value = when (prefs.getInt(prefKey, GenericBookshelfRecyclerAdapter.Layout.GRID.ordinal)) {
            GenericBookshelfRecyclerAdapter.Layout.LIST.ordinal -> GenericBookshelfRecyclerAdapter.Layout.LIST
            else -> GenericBookshelfRecyclerAdapter.Layout.GRID
        }
        return value
    }

    override fun getSortKey(name: ScreenName): ContentSortKey {
        val prefKey = "${name.name}${PreferenceKey._SORT_KEY.name}"
        // A missing entry reads as ordinal 0, which is whichever ContentSortKey is declared first.
        // An ordinal outside the enum falls back to BY_LAST_READ_AT.
        val ord = prefs.getInt(prefKey, 0)
        return ContentSortKey.values().firstOrNull { it.ordinal == ord } ?: ContentSortKey.BY_LAST_READ_AT
    }

    private enum class PreferenceKey {
        _LAYOUT, _SORT_KEY
    }
}
