/*
 * Pair of callbacks marking when a state begins and when it finishes.
 */
package jp.welvimex.android.mars.core;

interface StateListener {
    void onBegin();
    void onFinish();
}
