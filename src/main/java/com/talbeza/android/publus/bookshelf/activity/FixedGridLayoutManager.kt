/*
 * Sets up the bookshelf grid's layout manager: a stock GridLayoutManager whose span count comes
 * from the constructor and which never runs predictive item animations.
 */
package com.talbeza.android.publus.bookshelf.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 本棚のグリッド表示用の [GridLayoutManager]。列数は生成時に固定する。
 *
 * 本棚の一覧はプレースホルダーと読み込んだ項目を入れ替えて全体を再描画するため、変更前後の
 * 位置を対応づける予測アニメーションは行わない。
 */
class FixedGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
