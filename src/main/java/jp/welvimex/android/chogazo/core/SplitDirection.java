/*
 * Split choices: none, horizontal only, vertical only, or both.
 */
package jp.welvimex.android.chogazo.core;

public enum SplitDirection {
    NONE,
    HORIZONTAL,
    VERTICAL,
    BOTH
}
