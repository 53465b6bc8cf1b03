/*
 * Receives animation start, integer progress ratio updates, and end notifications.
 */
package jp.welvimex.android.mars.core;

public interface AnimationListener {
    void onAnimationStart();
    void onAnimationProgress(int ratio);
    void onAnimationEnd();
}
