/*
 * Horizontal placement of a page; PageSpread halves the width for LEFT and RIGHT.
 */
package jp.welvimex.android.chogazo.core;

/**
 * 画面水平方向のページの寄せ方を表す。
 */
public enum PageAlignment {
    CENTER, LEFT, RIGHT
}
