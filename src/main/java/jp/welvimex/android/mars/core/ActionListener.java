/*
 * Pair of callbacks announcing when an action starts and when it ends.
 */
package jp.welvimex.android.mars.core;

interface ActionListener {
    void onStart();
    void onEnd();
}
