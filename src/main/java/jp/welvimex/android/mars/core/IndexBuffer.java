/*
 * Index store used in a fixed order: fill entries by position, seal, bind for drawing, then
 * release.
 */
package jp.welvimex.android.mars.core;

interface IndexBuffer {

    int getCount();

    void setIndex(int i, int value);

    void seal();

    void bind();

    void release();

}
