package com.talbeza.android.publus.common

import android.content.Context
import android.os.Bundle
import com.talbeza.android.publus.R

/**
 * ダイアログ表示用の引数 Bundle を組み立てる
 */
object DialogArguments {

    /**
     * ダイアログ表示のための共通パラメータをセットアップ
     * 未指定のボタンラベルにはデフォルトの文言をセットする
     * @param context リソースへのアクセス用
     * @param args ダイアログ表示のための引数格納Bundle
     * @param title ダイアログに表示するタイトル
     * @param message ダイアログに表示するメッセージ
     * @param view カスタムビューのID
     * @return 引数を格納した Bundle
     */
    @JvmStatic
    fun createArguments(context: Context, args: Bundle?, title: String?, message: String?, view: Int?): Bundle {
        // The given Bundle is filled in place and returned, so the caller's args object also gets
        // these keys.
        val arguments = args ?: Bundle()
        // A null title, message or view leaves any value already in args unchanged.
        title?.let { arguments.putString("title", it) }
        message?.let { arguments.putString("message", it) }
        view?.let {arguments.putInt("alert_dialog_view", it)}
        // Labels the caller already put in args are kept. Only a missing key gets the default
        // label.
        if (!arguments.containsKey("positive_text")) {
            arguments.putString("positive_text", context.resources.getString(R.string.Dialog_Button_Label_Positive))
        }
        if (!arguments.containsKey("negative_text")) {
            arguments.putString("negative_text", context.resources.getString(R.string.Dialog_Button_Label_Negative))
        }
        return arguments
    }
}
