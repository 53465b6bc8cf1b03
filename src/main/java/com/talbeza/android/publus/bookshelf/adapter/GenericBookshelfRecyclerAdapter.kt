package com.talbeza.android.publus.bookshelf.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.realm.RealmContentUpdateRepository
import com.talbeza.android.ebook.bookshelf.repository.ContentUpdateRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.view.CoverableImageView
import com.bignerdranch.android.multiselector.a
import com.bignerdranch.android.multiselector.d
import com.squareup.picasso.p
import com.squareup.picasso.q
import com.squareup.picasso.t
import com.squareup.picasso.x
import org.jdeferred.e
import org.jdeferred.g
import java.util.Date

/**
 * RecyclerViewを使う書架用のAdapter
 */
abstract class GenericBookshelfRecyclerAdapter<out T>(private val context: Context, internal val itemList: List<T?>, var layout: Layout, var columnsCount: Int)
            : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** 表紙画像の有効期限更新情報管理用データベース接続 */
    internal val repository: ContentUpdateRepository = RealmContentUpdateRepository(BookshelfHelper.createRealmConfiguration(context))
    internal val inflater: LayoutInflater = LayoutInflater.from(context)
    internal val resources: Resources = context.resources

    override fun getItemViewType(position: Int): Int {
        // Each layout has its own view type, so holders built for one layout are not reused for
        // the other.
        return layout.rawValue
    }

    override fun getItemCount(): Int {
        val realItemCount = itemList.size
        if (layout == Layout.GRID) {
            // グリッドの場合、最後の行の空きセル分を加算する
            val remainder = realItemCount.rem(columnsCount)
            if (remainder > 0) {
                return realItemCount + (columnsCount - remainder)
            }
            return realItemCount
        }
        // Unlike GRID, LIST counts only non-null items.
        return if (itemList.isEmpty()) 0 else itemList.count { it != null }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: SelectableViewHolder = (holder as SelectableViewHolder)
        bindHolder(itemHolder, position)
    }

    /**
     * RecyclerView.AdapterのonBindViewHolderから参照される処理。
     */
    open fun bindHolder(holder: SelectableViewHolder, position: Int) {
        // Positions at or past itemList.size are padding cells; setSelected(false) hides their
        // covers.
        val isSelected = position < itemList.size
        holder.setSelected(isSelected)
    }

    fun loadCover(imageView: ImageView, url: String, updateAt: Date) {
        // A blank URL is skipped without touching the repository or the image view.
        if (url.isBlank()) {
            return
        }
        repository.isUpToDate(url, updateAt)
                .a(e<Boolean> {
                    val isExpired = it
                    val request: x = t.a()
                            .a(url)
                            .b()
                            .a(400, 0)
                            .a()
                    // When the repository result is true, the request gets extra options before
                    // loading, and the update is recorded afterwards.
                    if (isExpired) {
                        request.a(p.NO_CACHE).a(q.NO_CACHE)
                    }
                    request.a(imageView)
                    if (isExpired) {
                        repository.recordUpdate(url, updateAt)
                    }
                })
                .a(ErrorLogger)
    }

    private object ErrorLogger : g<EbookException> {
        override fun a(reason: EbookException) {
            // Only the exception's cause is logged.
            LogUtils.logWarn("something wrong: " + reason.cause)
        }
    }

    /**
     * 書架一覧で表示される各セルのレイアウト種別
     */
    enum class Layout(val rawValue: Int) {
        /**
         * rawValue is used as the RecyclerView view type, so the values must stay distinct.
         */
        GRID(0), LIST(1)
    }

    interface RecyclerAdapterListener {
        fun onItemClick(anchor: View, position: Int)

        /**
         * onItemClickで渡されるanchor(View)の`tag`に渡される値
         */
        enum class ViewTag {
            // セルの右上にあるチェックマーク。選択状態のセルを解除する。
            SELECT,
            // セル、あるいは見開きセルの表紙。コンテンツの読書画面を開く。
            OPEN_DIRECTLY
        }
    }

    abstract class SelectableViewHolder(view: View,
                                        private val listener: RecyclerAdapterListener,
                                        internal val multiSelector: a)
                : d(view, multiSelector), View.OnClickListener {

        init {
            a(null)
            b(null)
            if (Build.VERSION.SDK_INT >= 21) {
                d()
                e()
            }
            // The whole cell routes its taps to onClick.
            view.setOnClickListener(this)
        }

        abstract fun setSelectMode(bool: Boolean)

        abstract fun getSelectionView(): ImageView

        abstract fun getCoverView(): ImageView

        abstract fun isLocked(): Boolean

        abstract fun onItemSelected(mayLock: Boolean): Boolean

        open fun setSelected(selected: Boolean) {
            setSelectMode(!selected)
            getSelectionView().isClickable = false
            if (!selected) {
                getCoverView().visibility = View.INVISIBLE
            } else {
                getCoverView().visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View) {
            // Locked cells ignore every tap.
            if (isLocked()) {
                return
            }

            if (multiSelector.a()) {
                // `is` is the opposite of the current state at this position. The selection and
                // the cover change only when onItemSelected accepts it.
                val `is` = !multiSelector.a(layoutPosition)
                if (onItemSelected(`is`)) {
                    if (`is`) {
                        multiSelector.b(layoutPosition)
                    } else {
                        multiSelector.a(layoutPosition, false)
                    }
                    // 表紙に選択状態のカバー表示を反映する
                    val coverView = getCoverView()
                    if (coverView is CoverableImageView) {
                        coverView.withCover = `is`
                    }
                }
            } else {
                // Outside that mode a tap is passed on with the tapped view and its adapter
                // position.
                listener.onItemClick(v, layoutPosition)
            }
        }
    }
}
