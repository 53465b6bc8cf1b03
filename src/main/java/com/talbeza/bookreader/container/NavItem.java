package com.talbeza.bookreader.container;

/**
 * 目次アイテムを宣言するインターフェース.
 */
public interface NavItem {

    /**
     * 内部IDを返す.
     * @return 内部IDを示す文字列
     */
    public String getId();

    /**
     * アーカイバファイルに対する相対パスを返す.
     * @return アーカイバファイルに対する相対パスを示す文字列
     */
    public String getPath();

    /**
     * データ部分を返す.
     * @return データ部分を示すオブジェクト
     */
    public Object getData();
}
