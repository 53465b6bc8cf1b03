package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 画像ソース
 */
public interface ImageSource
{
    /**
     * キャッシュ検索用のキーを返します
     *
     * @return キャッシュ検索用のキー
     */
    @NonNull
    String getName();

    /**
     * タイルソースを返します
     *
     * @return タイルソース
     */
    @NonNull
    TileSource getTileSource();

    /**
     * イメージソースを識別する一意なキーを返します
     *
     * @return キーとなる一意な文字列
     */
    @NonNull
    String getKey();

    /**
     * リンクヒットテストが必要な場合は、その実装を返します
     *
     * @return リンクヒットテスト実装
     */
    @Nullable
    LinkHitTester getLinkHitTester();
}
