package jp.welvimex.android.mars.core;

/**
 * The four screen directions a movement can point in.
 */
public enum Direction {
    /**
     * The top direction.
     */
    UP,
    /**
     * The bottom direction.
     */
    DOWN,
    /**
     * The left direction.
     */
    LEFT,
    /**
     * The right direction.
     */
    RIGHT
}
