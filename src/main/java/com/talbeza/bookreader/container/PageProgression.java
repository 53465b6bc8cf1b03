/*
 * Page turning directions; the parser only sets the first two, from "ltr" and "rtl".
 */
package com.talbeza.bookreader.container;

/**
 * ページ送り方向についての enum.
 */
public enum PageProgression {
    LEFT_TO_RIGHT,

    RIGHT_TO_LEFT,

    TOP_TO_BOTTOM,
}
