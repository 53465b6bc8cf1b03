package jp.welvimex.android.mars.core;

import androidx.annotation.Nullable;

/**
 * 個別の結果が返る呼び出しをコールバックの引数で受け取るためのインタフェース.
 *
 */
public interface ResultCallback<T> {
    /**
     * 処理結果を受け取る.
     *
     * @param result 処理結果
     */
    void onResult(@Nullable T result);
}
