/*
 * Enumerates the four swipe directions: up, down, left and right.
 */
package com.talbeza.bookreader;

public enum SwipeDirection {
    UP, DOWN, LEFT, RIGHT
}
