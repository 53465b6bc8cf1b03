package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

/**
 * Drawing backend for PageCurl. Each pass sets color and blending, then calls drawPrimitives with
 * a starting entry and a count.
 */
interface Renderer {

    /**
     * IBO(index buffer object) を生成する
     *
     * @param bufferSize バッファ個数
     * @return IBO
     */
    @NonNull IndexBuffer createIndexBuffer(int bufferSize);

    /**
     * VBO(vertex buffer object) を生成する
     *
     * @param bufferSize バッファ個数
     * @return VBO
     */
    @NonNull ViewerRenderer createVertexBuffer(int bufferSize);

    void reset();

    void setBlendMode(int blendMode);

    void setClearColor(int color);

    void setBlendEnabled(boolean enabled);

    void beginBatch();

    void setColor(int color);

    void moveTo(float x, float y);

    void scale(float sx, float sy);

    void drawPrimitives(int primitiveType, int base, int count);

}
