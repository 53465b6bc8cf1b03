/*
 * Single no-argument callback with no result, used as a signal.
 */
package jp.welvimex.android.mars.core;

interface Callback {
    void call();
}
