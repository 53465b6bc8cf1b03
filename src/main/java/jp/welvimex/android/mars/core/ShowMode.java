package jp.welvimex.android.mars.core;

/**
 * 表示モード
 */
public enum ShowMode {

    /**
     * 非表示
     */
    NONE,

    /**
     * 両方がリフロー型であれば表示
     */
    SHOW_IF_BOTH_REFLOWABLE,

    /**
     * 表示
     */
    SHOW
}
