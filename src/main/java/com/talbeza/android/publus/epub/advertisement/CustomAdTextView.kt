package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 最終ページの見出しを表示する TextView。文字サイズは SupportScreenView が画面幅に合わせて設定する。
 */
class CustomAdTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
