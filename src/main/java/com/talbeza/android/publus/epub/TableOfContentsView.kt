/*
 * Drives the ePub table-of-contents panel in the host activity. It looks up its container and list
 * lazily and configures the list as a vertical layout with no item animator and a custom divider.
 * The init block wires the close button. onHostCreate writes the panel's visibility and first
 * fully visible row into a Bundle, and onHostSave reads those keys back into
 * isTableOfContentsShown and a scroll position.
 */
package com.talbeza.android.publus.epub

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.activityhost.ActivityHost

/**
 * ePub用目次表示View.
 *
 * @param activity Activityのインスタンス
 */
class TableOfContentsView(private val activity: GenericPublusApplicationActivity) : ActivityHost {

    /** 目次のコンテナ */
    val tableOfContentsContainer: LinearLayout by lazy {
        // Resolved on first access, so the activity must already hold this view by then. The cast
        // throws if the view is not a LinearLayout.
        findViewById(R.id.epub_viewer_table_of_contents) as LinearLayout
    }

    /** 目次のRecyclerView */
    val tableOfContentsRecyclerView: RecyclerView by lazy {
        (findViewById(R.id.table_of_contents_recyclerview) as RecyclerView)
            .apply {
                layoutManager = LinearLayoutManager(activity)
                // RecyclerViewのアニメーションをキャンセルするためnullを指定
                itemAnimator = null

                // 区切り線の項目追加
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        // The !! throws if the divider drawable cannot be loaded.
                        setDrawable(ContextCompat.getDrawable(activity, R.drawable.epub_viewer_table_of_cotnents_rows_divider)!!)
                    }
                )
            }
    }

    /** 画面名 */
    val screenName: String by lazy {
        // Loaded on first use, which is when hide sends the stop log.
        activity.getString(R.string.screen_name_table_of_contents)
    }

    /** ステート保存用のキー */
    private enum class TableOfContentsStateKey {
        IS_TABLE_OF_CONTENTS_SHOWN,
        TABLE_OF_CONTENTS_SCROLL_POSITION
    }

    // <editor-fold desc="savedInstanceStateにデータを保存する">

    /** [ActivityHost.onHostCreate]用の実処理.
     *
     * 目次の表示状態とスクロール位置を保存する */
    override fun onHostCreate(savedInstanceState: Bundle?) {
        // Nothing is stored when the Bundle is null. The given Bundle is written to, not read.
        savedInstanceState?.let {
            it.putBoolean(
                TableOfContentsStateKey.IS_TABLE_OF_CONTENTS_SHOWN.name,
                tableOfContentsContainer.visibility == View.VISIBLE
            )
        }
        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row
        // is fully visible, for example in an empty list, and that -1 is stored as is. Reaching
        // this also forces the lazy view lookups.
        savedInstanceState?.let {
            it.putInt(
                TableOfContentsStateKey.TABLE_OF_CONTENTS_SCROLL_POSITION.name,
                (tableOfContentsRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            )
        }
    }
    // </editor-fold>

    // <editor-fold desc="ステート情報から目次表示を復旧する">

    /** [ActivityHost.onHostResume]用の実処理.
     *
     * 無処理 */
    override fun onHostResume() {
    }

    /** [ActivityHost.onHostSave]用の実処理.
     *
     * 目次の表示状態とスクロール位置を復元する */
    override fun onHostSave(savedInstanceState: Bundle?) {
        // A null Bundle or a missing key yields false and position 0, so without saved state the
        // list scrolls to the top.
        isTableOfContentsShown = savedInstanceState?.getBoolean(
            TableOfContentsStateKey.IS_TABLE_OF_CONTENTS_SHOWN.name, false
        ) ?: false

        (tableOfContentsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(
            savedInstanceState?.getInt(
                TableOfContentsStateKey.TABLE_OF_CONTENTS_SCROLL_POSITION.name, 0
            ) ?: 0
        )
    }
    // </editor-fold>

    // クリック等のオペレーション
    // <editor-fold desc="クリック等のオペレーション">

    /** 閉じるボタンクリック時の動作 */
    var closeClickListener: View.OnClickListener? = null

    /** 目次の表示/非表示 */
    var isTableOfContentsShown = false

    /**
     * Runs after the property declarations above. Tapping close hides the container first, then
     * passes the same view to closeClickListener if one is set. Unlike hide, this path sends no
     * screen stop log.
     */
    init {
        (findViewById(R.id.epub_viewer_table_of_contents_close_button) as ImageButton)
            .setOnClickListener { view ->
                tableOfContentsContainer.visibility = View.GONE
                closeClickListener?.onClick(view)
            }
    }
    // </editor-fold>

    // 以降、public実装用の実装
    // <editor-fold desc="public実装用">

    /** 目次非表示処理 */
    fun hide() {
        // The stop log is sent before hiding and on every call, even if the container is already
        // GONE.
        sendScreenStopLog()
        tableOfContentsContainer.visibility = View.GONE
    }

    // </editor-fold>

    // 以降オーバーライド等用の公開のみ実装
    // <editor-fold desc="オーバーライド用の公開のみの実装">
    override val hostActivity: GenericPublusApplicationActivity
        get() = activity

    /**
     * The non-null return type makes a missing id throw here instead of passing null on.
     */
    private fun findViewById(id: Int): View = activity.findViewById(id)

    /** 画面停止ログを送出 */
    private fun sendScreenStopLog() {
        // Tags the stop event with screenName.
        ReaderAnalytics.send(ScreenLog.stop(screenName))
    }

    // </editor-fold>
}
