/*
 * Renderer contract: reset, position, curl point with radius, mode id, duration, and starting and
 * finishing a run.
 */
package jp.welvimex.android.mars.core;

interface ViewerRenderer {
    void reset();
    void setPosition(float x, float y);
    void setCurl(float x, float y, float radius);
    void setMode(int id);
    void start();
    void setDuration(int duration);
    void finish();
}
