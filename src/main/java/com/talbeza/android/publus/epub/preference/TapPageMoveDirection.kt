/*
 * Names the tap page-turn direction and converts it to a SwipeDirection: LEFT and RIGHT map to
 * their namesakes, while NONE yields null.
 */
package com.talbeza.android.publus.epub.preference

import com.talbeza.bookreader.SwipeDirection

/**
 * タップでのページ移動の向きを表す定数群。
 */
enum class TapPageMoveDirection {
    NONE,
    LEFT,
    RIGHT;

    companion object

    fun toPhysicalDirection(): SwipeDirection? {
        return when (this) {
            LEFT -> SwipeDirection.LEFT
            RIGHT -> SwipeDirection.RIGHT
            else -> null
        }
    }
}
