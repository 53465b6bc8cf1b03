/*
 * Builds and draws a page-curl effect for a page whose four corners lie in a normalized space
 * where y runs from 1 at the top to -1 at the bottom and x spans ±width/height. buildCurl moves
 * the corners into the frame of a curl axis and cuts the page into strips at a list of x
 * boundaries. It bends those strips around an arc, folds the remainder flat over the page, and
 * writes the result as one triangle strip. setRenderer must run before anything appears, because
 * it creates the index, vertex, shadow and side buffers; setSize and setCurlMode rebuild the flat
 * page through reset. updateCurl clamps the touch point and direction by reading direction and
 * then calls buildCurl, which also feeds PageSides the shading strips along the fold. draw paints
 * the back shading, the flat part, the gutter shadows from Shadow, the curled part and the front
 * shading, in that order.
 */
package jp.welvimex.android.mars.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * ページカールエフェクト
 */
final class PageCurl {

    // ---------------------------------------------------------------------------------------------
    /**
     * カールの描画対象
     */
    static final class Mode {

        /**
         * テクスチャまたは描画前キャンバスの左半分
         */
        public static final int LEFT = 1;

        /**
         * テクスチャまたは描画前キャンバスの右半分
         */
        public static final int RIGHT = 2;

        /**
         * テクスチャまたは描画前キャンバス
         */
        public static final int BOTH = LEFT | RIGHT;

        private static final int[] modes = new int[]{
                LEFT,
                RIGHT,
                BOTH
        };

        /**
         * Returns a new copy on each call, in the order LEFT, RIGHT, BOTH, so callers cannot
         * change the shared array.
         */
        public static int[] values() {
            return modes.clone();
        }

        // 隠しコンストラクタ
        protected Mode() {
            // do nothing.
        }
    }

    // ---------------------------------------------------------------------------------------------
    static final class Vertex {
        /**
         * -1 is opaque white as ARGB, so a vertex never given a color is drawn white, scaled by
         * colorFactor.
         */
        int color = -1;
        /**
         * Scales only the RGB channels in toArgb; the curl sets it between 0.1 and 1, and flat
         * vertices keep 1.
         */
        double colorFactor = 1d;
        /**
         * Page units: y from 1 (top) to -1 (bottom), x within ±width/height, z the height above
         * the page, turned into the third vertex value by toAlpha.
         */
        double posX;
        double posY;
        double posZ;
        /**
         * Texture coordinates in 0..1; putVertex multiplies them by the page size in pixels.
         */
        double texX;
        double texY;
        /**
         * Direction and relative length in which the soft shadow edge extends from this vertex;
         * rotate turns it together with the position.
         */
        double penumbraX;
        double penumbraY;

        Vertex() {
            // do nothing.
        }

        /**
         * Copies every field, so the curl can transform copies while the corners keep the flat
         * layout for the next call.
         */
        Vertex(@NonNull final Vertex that) {
            color = that.color;
            colorFactor = that.colorFactor;
            posX = that.posX;
            posY = that.posY;
            posZ = that.posZ;
            texX = that.texX;
            texY = that.texY;
            penumbraX = that.penumbraX;
            penumbraY = that.penumbraY;
        }

        /**
         * ARGB形式の色値を取得する
         *
         * @return {@code 0xAARRGGBB}
         */
        @ColorInt
        final int toArgb() {
            // Keeps alpha and truncates each scaled channel; for example, 255 with factor 0.5
            // becomes 127.
            return Color.argb(Color.alpha(color),
                    (int) (Color.red(color) * colorFactor),
                    (int) (Color.green(color) * colorFactor),
                    (int) (Color.blue(color) * colorFactor));
        }

        /**
         * Z軸周りに時計回りに回転させる。陰影の向きも同じだけ回転する。
         *
         * @param angle 時計回りの回転角度[rad]
         */
        final void rotate(final double angle) {
            // Clockwise rotation: with angle π/2, (1, 0) becomes (0, -1). The penumbra uses the
            // same matrix, so the shadow direction turns with the vertex.
            final double sin = Math.sin(angle);
            final double cos = Math.cos(angle);
            final double x = posX;
            final double y = posY;
            final double px = penumbraX;
            final double py = penumbraY;
            // The saved x and y are used because posX is overwritten before posY is computed.
            posX = x * cos + y * sin;
            posY = x * -sin + y * cos;
            penumbraX = px * cos + py * sin;
            penumbraY = px * -sin + py * cos;
        }

        /**
         * (posX, posY) を 平行移動する。
         *
         * @param x x軸方向の移動量
         * @param y y軸方向の移動量
         */
        final void translate(final double x, final double y) {
            // Only the position moves; texture coordinates and the penumbra direction stay as they
            // are.
            posX += x;
            posY += y;
        }

        @NonNull
        @Override
        public final String toString() {
            return "Vertex(color="
                    + color
                    + ", colorFactor="
                    + colorFactor
                    + ", posX="
                    + posX
                    + ", posY="
                    + posY
                    + ", posZ="
                    + posZ
                    + ", texX="
                    + texX
                    + ", texY="
                    + texY
                    + ", penumbraX="
                    + penumbraX
                    + ", penumbraY="
                    + penumbraY
                    + ')';
        }
    }

    // ---------------------------------------------------------------------------------------------
    static final class Shadow {
        /**
         * Page size in pixels. build uses it for the quad corners, and drawQuad divides by it to
         * scale that quad to any rectangle.
         */
        int width;
        int height;
        @Nullable
        ViewerRenderer vertices;

        /**
         * Draws the gutter shadow just left of the centre line of bounds: a body strip with
         * blending off, then a blended strip further out. Widths scale with ppi*factor; ppi 2 and
         * factor 1.5 give a body of 3 and a penumbra of 15.
         */
        final void drawLeftShadow(@NonNull final Renderer renderer, @NonNull final Rect bounds,
                                  final float factor, final float ppi) {

            if (vertices == null) {
                return;
            }
            // finish() precedes drawing and pairs with the start() that ends build.
            vertices.finish();

            // 本体の幅
            float bodyWidth = 2.0f * ppi * factor / 2.0f;
            // 陰影のグラデーション幅
            float penumbraWidth = 10.0f * ppi * factor / 2.0f;

            // 上限はページ幅の半分
            final float limit = width / 2.0f;

            // 半分を超えて本体の幅または陰影の幅を広くしない
            if (bodyWidth > limit) {
                bodyWidth = limit;
            }
            // Keeps body plus penumbra within half the page. With a limit of 100, a body of 30 and
            // a penumbra of 80 give a penumbra of 70; a body clamped to 100 gives 0, and the
            // penumbra quad is skipped.
            if (bodyWidth + penumbraWidth > limit) {
                penumbraWidth = limit - bodyWidth;
            }

            // The body ends at the centre line and extends leftward by bodyWidth.
            final float right = bounds.centerX();
            final float top = bounds.top;
            final float bottomHeight = bounds.height();

            renderer.reset();

            // 本体を描画する
            renderer.setBlendEnabled(false);
            renderer.setColor(Color.BLACK);
            drawQuad(renderer,
                    right - bodyWidth,
                    top,
                    bodyWidth,
                    bottomHeight);

            // 陰影を描画する
            if (penumbraWidth > 0f) {
                renderer.setBlendEnabled(true);
                renderer.setColor(Color.TRANSPARENT);
                // The penumbra quad lies directly left of the body, covering penumbraWidth more
                // pixels.
                drawQuad(renderer,
                        right - bodyWidth - penumbraWidth,
                        top,
                        (penumbraWidth),
                        bottomHeight);
            }
        }

        final void drawRightShadow(@NonNull final Renderer renderer, @NonNull final Rect bounds,
                                   final float factor, final float ppi) {

            if (vertices == null) {
                return;
            }
            vertices.finish();

            // 本体の幅
            float bodyWidth = 2.0f * ppi * factor / 2.0f;
            // 陰影のグラデーション幅
            float penumbraWidth = 10.0f * ppi * factor / 2.0f;

            // 上限はページ幅の半分
            final float limit = width / 2.0f;

            // 半分を超えて本体の幅または陰影の幅を広くしない
            if (bodyWidth > limit) {
                bodyWidth = limit;
            }
            if (bodyWidth + penumbraWidth > limit) {
                penumbraWidth = limit - bodyWidth;
            }

            // Mirror of drawLeftShadow: the body starts at the centre line and extends rightward.
            final float left = bounds.centerX();
            final float top = bounds.top;
            final float bottomHeight = bounds.height();

            renderer.reset();

            // 本体を描画する
            renderer.setBlendEnabled(false);
            renderer.setColor(Color.BLACK);
            drawQuad(renderer,
                    left,
                    top,
                    bodyWidth,
                    bottomHeight);

            // 陰影を描画する
            if (penumbraWidth > 0f) {
                renderer.setBlendEnabled(true);
                renderer.setColor(Color.TRANSPARENT);
                // The negative width mirrors the quad. As on the left side, its transparent x=0
                // corners end up outermost and its alpha-128 x=width corners meet the body.
                drawQuad(renderer,
                        left + bodyWidth + penumbraWidth,
                        top,
                        (-penumbraWidth),
                        bottomHeight);
            }
        }

        /**
         * Places the four-vertex strip from build at (x, y) and scales it from width×height to
         * w×h; a w of 15 on a 1000-pixel page scales x by 0.015.
         */
        private void drawQuad(@NonNull final Renderer renderer,
                              final float x, final float y, final float w, final float h) {

            renderer.beginBatch();
            renderer.moveTo(x, y);
            renderer.scale(w / (float) width, h / (float) height);
            renderer.drawPrimitives(PrimitiveType.TRIANGLE_STRIP, 0, 4);
        }

        /**
         * Writes a width×height quad in strip order: top-left, bottom-left, top-right,
         * bottom-right. The x=0 edge is transparent and the x=width edge is black at alpha 128. It
         * returns early until both size and buffer exist, so setSize and setRenderer both call it.
         */
        final void build() {
            if (vertices == null || width == 0 || height == 0) {
                return;
            }

            final int shadowLevel = 128;
            final int color = Color.argb(shadowLevel, 0, 0, 0);

            vertices.setMode(0);
            vertices.setCurl(0f, 0f, 1f);
            vertices.setDuration(Color.TRANSPARENT);
            vertices.setMode(1);
            vertices.setCurl(0f, height, 1f);
            vertices.setDuration(Color.TRANSPARENT);
            vertices.setMode(2);
            vertices.setCurl(width, 0f, 1f);
            vertices.setDuration(color);
            vertices.setMode(3);
            vertices.setCurl(width, height, 1f);
            vertices.setDuration(color);
            vertices.start();
        }
    }

    // ---------------------------------------------------------------------------------------------
    static final class PageSides {

        // ちょっと薄めにする
        private static final float[] fadeStart = {0f, 0f, 0f, 0f};
        /**
         * colorFor blends channel by channel (r, g, b, a) from fadeStart to fadeEnd, so shading
         * stays black and only alpha grows, reaching 127 at rate 1.
         */
        private static final float[] fadeEnd = {0f, 0f, 0f, 0.5f};

        /**
         * Page size in pixels, set by setSize and used by emitVertex for the same mapping as
         * putVertex.
         */
        int pageWidth;
        int pageHeight;

        @Nullable
        ViewerRenderer frontVertices;
        @Nullable
        ViewerRenderer backVertices;
        /**
         * Vertices written to each buffer by emitVertex, two per slice; the draw methods skip a
         * side whose count is 0.
         */
        private int frontCount;
        private int backCount;

        /**
         * Vertices per side buffer: two for each of 2*(maxCurlSplits+2) slices, so 4 splits give
         * 24.
         */
        final int capacity;

        /**
         * Fold vertices gathered by splitVertex for the current curl; both lists are emptied by
         * clearSlices at the start of buildCurl.
         */
        private final List<Vertex> frontSlices;
        private final List<Vertex> backSlices;
        /**
         * Scratch channel array reused by colorFor on each call.
         */
        private final int[] channels;

        PageSides(@IntRange(from = 1) final int maxCurlSplits) {
            final int limit = maxCurlSplits + 2;
            capacity = 2 * (2 * limit);
            frontSlices = new ArrayList<>(2 * limit);
            backSlices = new ArrayList<>(2 * limit);
            channels = new int[4];
        }

        /**
         * Draws the strip last filled by buildSlices, with blending on; reset sets frontCount to
         * 0, which hides it.
         */
        final void drawFront(@NonNull final Renderer renderer) {
            if (frontVertices == null || frontCount <= 0) {
                return;
            }

            frontVertices.finish();

            // 表面の陰影
            renderer.beginBatch();
            renderer.reset();
            renderer.setColor(Color.TRANSPARENT);
            renderer.setBlendEnabled(true);
            renderer.drawPrimitives(PrimitiveType.TRIANGLE_STRIP, 0, frontCount);
        }

        final void drawBack(@NonNull final Renderer renderer) {
            if (backVertices == null || backCount <= 0) {
                return;
            }

            backVertices.finish();

            // 裏面の陰影
            renderer.beginBatch();
            renderer.reset();
            renderer.setColor(Color.TRANSPARENT);
            renderer.setBlendEnabled(true);
            renderer.drawPrimitives(PrimitiveType.TRIANGLE_STRIP, 0, backCount);
        }

        /**
         * Sorts one curled vertex by its height z against fold, the curl radius. A z in (0, fold]
         * goes to the back list and a z above fold to the front list; flat vertices at z 0 are
         * ignored.
         */
        final void splitVertex(@NonNull final Vertex vertex,
                               final float axisX, final float axisY, final double fold) {

            if (vertex.posZ > 0 && vertex.posZ <= fold) {
                final double len = Math.hypot(axisX, axisY);

                final Vertex isect1 = new Vertex();
                isect1.posX = vertex.posX;
                isect1.posY = vertex.posY;
                isect1.posZ = vertex.posZ;
                // Back shading points against the curl direction, with length z/2; z 0.1 with axis
                // (3, 4) gives (-0.03, -0.04).
                isect1.penumbraX = vertex.posZ / 2d * (-axisX) / len;
                isect1.penumbraY = vertex.posZ / 2d * (-axisY) / len;
                // The fade rate is z/fold, so z equal to fold gives the full alpha of 127.
                isect1.color = colorFor(vertex.posZ / fold);

                // 中央に挿入する
                final int i = (backSlices.size() + 1) / 2;
                // Inserting at (size+1)/2 turns arrivals A, B, C, D, E into A, C, E, D, B. Odd
                // arrivals run forward at the front and even ones backward at the end, so the
                // strip goes out along one side and back along the other.
                backSlices.add(i, isect1);
            }

            if (vertex.posZ > fold) {
                final Vertex isect2 = new Vertex();
                isect2.posX = vertex.posX;
                isect2.posY = vertex.posY;
                isect2.posZ = vertex.posZ;
                // Front shading stretches the vertex's own penumbra by (z - fold)/3, so it grows
                // as the fold rises.
                isect2.penumbraX = (vertex.posZ - fold) / (3d) * vertex.penumbraX;
                isect2.penumbraY = (vertex.posZ - fold) / (3d) * vertex.penumbraY;
                // Rate (z - fold)/(2·fold): z at its maximum of 2·fold gives 0.5, which is alpha
                // 63.
                isect2.color = colorFor((vertex.posZ - fold) / (fold * 2d));

                // 中央に挿入する
                final int i = (frontSlices.size() + 1) / 2;
                frontSlices.add(i, isect2);
            }
        }

        /**
         * Called at the start of each buildCurl so the slices describe only the current curl.
         */
        final void clearSlices() {
            frontSlices.clear();
            backSlices.clear();
        }

        /**
         * Rewrites both side buffers from index 0 with the collected slices, then start()s them;
         * it does nothing until setRenderer has created the buffers.
         */
        final void buildSlices() {
            if (frontVertices == null || backVertices == null) {
                return;
            }

            resetCounts();

            for (final Vertex slice : frontSlices) {
                emitVertex(frontVertices, slice);
            }
            for (final Vertex slice : backSlices) {
                emitVertex(backVertices, slice);
            }

            frontVertices.start();
            backVertices.start();
        }

        final void resetCounts() {
            frontCount = backCount = 0;
        }

        /**
         * Writes one slice as two vertices at consecutive indices. The inner point carries the
         * slice color and depth; the outer point, offset by the penumbra, is transparent, so the
         * shading fades outward.
         */
        private void emitVertex(@NonNull final ViewerRenderer vertices, @NonNull final Vertex vertex) {
            if (vertices == frontVertices || vertices == backVertices) {
                // 自分のバッファのみ受け付ける
            } else {
                throw new IllegalArgumentException();
            }

            // Same mapping as putVertex. On a 1000×500 page, posX 2 gives sx 1000 and tx0 1000
            // (the right edge), and posY 1 gives ty0 0 (the top).
            final float w = pageWidth, h = pageHeight;

            // 中点
            final double half_w = w / 2d;
            final double sx = vertex.posX * half_w;
            final double half_h = h / 2d;
            final double sy = half_h - vertex.posY * half_h;
            final float sz = toAlpha((float) vertex.posZ);

            final float tx0 = (float) (sx * h / w + half_w);
            final float ty0 = (float) sy;

            // 陰影の幅だけ離れた外側の点
            final float tx1 = tx0 + (float) (half_w * vertex.penumbraX * h / w);
            // y is subtracted because screen y grows downward while page y grows upward.
            final float ty1 = ty0 - (float) (half_h * vertex.penumbraY);

            // 内側の点と外側の点を続けて追加する
            final int color = vertex.color;
            // The buffer's identity selects which counter supplies the write index and is then
            // advanced by 2.
            final int i = (vertices == frontVertices ? frontCount : backCount);

            vertices.setMode(i);
            vertices.setCurl(tx0, ty0, sz);
            vertices.setDuration(color);

            vertices.setMode(i + 1);
            vertices.setCurl(tx1, ty1, sz);
            vertices.setDuration(Color.TRANSPARENT);

            if (vertices == frontVertices) {
                frontCount += 2;
            } else {
                backCount += 2;
            }
        }

        /**
         * Linear blend per channel; rate 0.4 gives alpha 0.5·0.4·255 = 51, with RGB left at 0.
         */
        private int colorFor(final double fadeRate) {
            for (int i = 0; i < 4; i++) {
                channels[i] = (int) ((fadeStart[i] + (fadeEnd[i] - fadeStart[i]) * fadeRate) * 255d);
            }
            return Color.argb(channels[3], channels[0], channels[1], channels[2]);
        }
    }

    // ---------------------------------------------------------------------------------------------
    static float toAlpha(final float z) {
        // Maps height z to 1 - z, floored at 0: z 0 gives 1, z 0.3 gives 0.7, and z of 1 or more
        // gives 0.
        final float v = 1f - z;
        return (v >= 0f ? v : 0f);
    }

    // ---------------------------------------------------------------------------------------------
    private final Shadow shadow = new Shadow();
    /**
     * Page rectangle in page units with top 1 and bottom -1, so top is greater than bottom;
     * updateCurl clamps the start point against it.
     */
    private final RectF bounds = new RectF();
    /**
     * Flat corners in the order top-left, bottom-left, top-right, bottom-right, which is also
     * their triangle-strip order.
     */
    private final Vertex[] corners = new Vertex[4];
    /**
     * Color passed to the renderer when drawing the flat part.
     */
    private int shadeLevel = Color.TRANSPARENT;
    /**
     * Color passed to the renderer when drawing the curled part.
     */
    int backColor = Color.TRANSPARENT;             // 裏面の色

    private int width, height;
    /**
     * vertexCount is the number of vertices in vertexBuffer; drawCount is how many leading ones
     * form the flat part and the front-facing curl.
     */
    private int vertexCount, drawCount;

    @Nullable
    private Renderer renderer;

    @Nullable
    private IndexBuffer indexBuffer;

    @Nullable
    private ViewerRenderer vertexBuffer;

    /**
     * Selects which part of the texture and page the curl uses; it is read by initCorners, draw
     * and buildCurl.
     */
    int curlMode = Mode.BOTH;

    private final int maxCurlSplits;
    /**
     * Capacity of the main vertex and index buffers: 6 + 2·maxCurlSplits, so 4 splits give 14.
     */
    private final int vertexLimit;

    /**
     * Scratch lists reused by every buildCurl call and cleared before each use.
     */
    private final List<Vertex> outputVertices;
    private final List<Vertex> sortedVertices;
    private final List<Vertex> intersections;
    private final List<Double> splitAngles;

    private final PageSides sides;
    private final Marker direction;

    /**
     * コンストラクタ
     *
     * @param maxCurlSplits 湾曲ページの分割数 1 以上
     */
    PageCurl(@IntRange(from = 1) final int maxCurlSplits) {
        // Zero or negative split counts are rejected before any buffer sizes are derived from
        // them.
        if (maxCurlSplits <= 0)
            throw new IllegalArgumentException("maxCurlSplits is " + maxCurlSplits);

        this.maxCurlSplits = maxCurlSplits;
        this.vertexLimit = 6 + 2 * this.maxCurlSplits;
        this.outputVertices = new ArrayList<>(1 + 1 + 2 + 1 + 2);
        this.sortedVertices = new ArrayList<>(4);
        this.intersections = new ArrayList<>(2);
        // Holds maxCurlSplits + 1 boundaries: 0, the maxCurlSplits - 1 arc cuts, and one outer
        // boundary.
        this.splitAngles = new ArrayList<>(this.maxCurlSplits + 2);
        for (int i = 0; i < this.corners.length; i++) {
            this.corners[i] = new Vertex();
        }
        this.sides = new PageSides(maxCurlSplits);
        this.direction = null;
    }

    /**
     * Passes the pixel size to Shadow and PageSides, then rebuilds the shadow quad and the flat
     * page. Both steps return early without buffers, so setRenderer repeats them.
     */
    final void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        shadow.width = width;
        shadow.height = height;
        shadow.build();

        sides.pageWidth = width;
        sides.pageHeight = height;

        reset();
    }

    /**
     * Creates all buffers from the renderer; draw, reset and buildCurl do nothing until this has
     * run.
     */
    final void setRenderer(@NonNull final Renderer renderer) {
        this.renderer = renderer;
        this.renderer.setBlendMode(Colors.NORMAL);
        this.renderer.setClearColor(Color.argb(255, 255, 255, 255));

        indexBuffer = this.renderer.createIndexBuffer(vertexLimit);
        // Identity indices, so the base and count of drawPrimitives address vertices directly.
        for (int i = 0; i < indexBuffer.getCount(); i++) {
            indexBuffer.setIndex(i, i);
        }
        indexBuffer.seal();

        vertexBuffer = this.renderer.createVertexBuffer(vertexLimit);

        // Four vertices are enough for the single shadow quad that build writes.
        shadow.vertices = renderer.createVertexBuffer(4);
        shadow.build();

        sides.frontVertices = renderer.createVertexBuffer(sides.capacity);
        sides.backVertices = renderer.createVertexBuffer(sides.capacity);

        reset();
    }

    /**
     * Drops the vertex buffers through reset() and the index buffer through release(). Afterwards
     * draw and buildCurl return early until setRenderer runs again.
     */
    final void release() {
        if (vertexBuffer != null) {
            vertexBuffer.reset();
            vertexBuffer = null;
        }

        if (indexBuffer != null) {
            indexBuffer.release();
            indexBuffer = null;
        }

        if (shadow.vertices != null) {
            shadow.vertices.reset();
            shadow.vertices = null;
        }
        if (sides.frontVertices != null) {
            sides.frontVertices.reset();
            sides.frontVertices = null;
        }
        if (sides.backVertices != null) {
            sides.backVertices.reset();
            sides.backVertices = null;
        }

        renderer = null;
    }

    private void initCorners() {
        if (width == 0 || height == 0) {
            return;
        }

        // Width over height: a 1600×1000 page gives 1.6, so x spans ±1.6 while y spans ±1.
        final float ppi = (float) width / (float) height;

        // モードに応じてページの範囲とテクスチャの範囲を決める
        switch (curlMode) {
            case Mode.LEFT:
                setBounds(-ppi, 0d);
                setTexRange(0d, 0.5d);
                break;
            case Mode.RIGHT:
                setBounds(0d, ppi);
                setTexRange(0.5d, 1d);
                break;
            default:
                setBounds(-ppi, ppi);
                setTexRange(0d, 1d);
                break;
        }

        // Corner penumbras point diagonally outward, for example top-left (-1, 1), so
        // collectIntersections interpolates edge shadows between them.
        corners[0].penumbraX = -1d;
        corners[0].penumbraY = 1d;
        corners[1].penumbraX = -1d;
        corners[1].penumbraY = -1d;
        corners[2].penumbraX = 1d;
        corners[2].penumbraY = 1d;
        corners[3].penumbraX = 1d;
        corners[3].penumbraY = -1d;
    }

    private void setBounds(final double minX, final double maxX) {
        // The RectF keeps top 1 and bottom -1, unlike screen rectangles; its centerX is the page
        // middle for each mode.
        bounds.set((float) minX, 1f, (float) maxX, -1f);
        corners[0].posX = minX;
        corners[0].posY = 1d;
        corners[1].posX = minX;
        corners[1].posY = -1d;
        corners[2].posX = maxX;
        corners[2].posY = 1d;
        corners[3].posX = maxX;
        corners[3].posY = -1d;
    }

    /**
     * Texture y is 0 at the top and 1 at the bottom, opposite to page y.
     */
    private void setTexRange(final double minX, final double maxX) {
        // 0 : 左 上
        corners[0].texX = minX;
        corners[0].texY = 0d;

        // 1 : 左 下
        corners[1].texX = minX;
        corners[1].texY = 1d;

        // 2 : 右 上
        corners[2].texX = maxX;
        corners[2].texY = 0d;

        // 3 : 右 下
        corners[3].texX = maxX;
        corners[3].texY = 1d;
    }

    /**
     * Draw order: back shading, the flat part with blending off, gutter shadows per rect by mode,
     * the curled part with blending on, then front shading.
     */
    final void draw(@NonNull final RectProvider frontRect,
                    @Nullable final RectProvider backRect) {
        if (renderer == null || indexBuffer == null || vertexBuffer == null) {
            return;
        }

        // Binds the identity indices before any drawPrimitives call in this pass.
        indexBuffer.bind();

        // 裏面側の陰影
        sides.drawBack(renderer);

        // 平坦な部分
        vertexBuffer.finish();
        frontRect.reset();
        renderer.beginBatch();
        renderer.setColor(shadeLevel);
        renderer.setBlendEnabled(false);
        // The flat strip is the first drawCount vertices; after reset these are the four corners.
        renderer.drawPrimitives(PrimitiveType.TRIANGLE_STRIP, 0, drawCount);

        // 中央の影
        for (final Rect rect : frontRect.getRects()) {
            // LEFT draws only the left gutter shadow, RIGHT only the right one, and BOTH draws
            // both.
            if (curlMode == Mode.LEFT || curlMode == Mode.BOTH) {
                shadow.drawLeftShadow(renderer,
                        rect,
                        frontRect.getHeight(),
                        frontRect.getWidth());
            }
            if (curlMode == Mode.RIGHT || curlMode == Mode.BOTH) {
                shadow.drawRightShadow(renderer,
                        rect,
                        frontRect.getHeight(),
                        frontRect.getWidth());
            }
        }

        // 湾曲した部分
        if (backRect != null)
            backRect.reset();
        // The curled strip starts two vertices before drawCount, sharing the last edge of the flat
        // strip. vertexCount 12 and drawCount 6 draw 8 vertices from index 4; after reset, base 2
        // and count 2 form no triangle.
        final int base = Math.max(0, drawCount - 2);
        final int count = vertexCount - base;

        vertexBuffer.finish();
        renderer.beginBatch();
        renderer.setColor(backColor);
        renderer.setBlendEnabled(true);
        renderer.drawPrimitives(PrimitiveType.TRIANGLE_STRIP, base, count);

        sides.drawFront(renderer);
    }

    /**
     * Writes copies of the four corners as vertices 0 to 3, marks all four as flat and clears the
     * shading counts, removing any curl.
     */
    final void reset() {
        if (vertexBuffer == null)
            return;

        initCorners();
        vertexCount = 0;
        for (final Vertex corner : corners) {
            putVertex(new Vertex(corner));
        }
        vertexBuffer.start();

        drawCount = corners.length;
        sides.resetCounts();
    }

    /**
     * Changing the mode rebuilds the corners and discards the current curl.
     */
    final void setCurlMode(@NonNull final int mode) {
        curlMode = mode;
        reset();
    }

    /**
     * Point and direction x values are multiplied by width/height to reach page units, in which y
     * spans ±1.
     */
    final void updateCurl(@NonNull final Viewer.ReadingDirection direction,
                          @NonNull final PointF dest, @NonNull final PointF dir) {

        final double minAngleRadian = 0.13333333333333333d;

        final Object[] args = {direction, dest, dir, minAngleRadian};
        Diagnostics.Tracer.log();

        final float aspect = (float) width / (float) height;
        float dx = dir.x * aspect, dy = dir.y;
        float sx = dest.x * aspect;
        float sy = dest.y;

        // 始点をページ内に収める
        final float margin = 0.000001f;
        // Clamps the start point into the page; the bottom is moved in by margin so sy stays
        // strictly above it.
        if (sx < bounds.left) {
            sx = bounds.left;
        } else if (sx > bounds.right) {
            sx = bounds.right;
        }
        if (sy > bounds.top) {
            sy = bounds.top;
        } else if (sy < bounds.bottom + margin) {
            sy = bounds.bottom + margin;
        }

        double angleRadian = minAngleRadian;

        // 読み方向により処理分け
        if (direction == Viewer.ReadingDirection.RIGHT_TO_LEFT) {
            // 始点が中央より左側にあれば左端からの距離に応じて折り返しを小さくする
            if (sx < bounds.centerX()) {
                // The radius shrinks linearly toward the left edge: full at the centre, half
                // midway, 0 at the edge.
                angleRadian = minAngleRadian * ((bounds.left - sx) / (bounds.left - bounds.centerX()));

                // Single-half modes keep a radius of at least 0.025.
                if (curlMode != Mode.BOTH && angleRadian < 0.025f) {
                    angleRadian = 0.025f;
                }
            }

            // Right-to-left curls move toward negative x, so dx is forced to -margin or less.
            if (dx > -margin) {
                dx = -margin;
            }

            if (dy != 0) {
                // 左端でのカール軸の y 座標
                final float edgeY = (sx - bounds.left) * dx / dy + sy;
                // When the edge test matches, the direction becomes perpendicular to the line from
                // the start point to the top-left corner (left, top).
                if (dy < 0 && edgeY < bounds.top) /* 上フリック */ {
                    // Vector (sy - top, left - sx) is the start-to-corner vector (left - sx, top -
                    // sy) turned a quarter turn; dx stays at or below 0.
                    dx = sy - bounds.top;
                    dy = bounds.left - sx;
                } else if (dy > 0 && edgeY > bounds.bottom) /* 下フリック */ {
                    dx = bounds.bottom - sy;
                    dy = sx - bounds.left;
                }
            }
        } else {
            // 始点が中央より右側にあれば右端からの距離に応じて折り返しを小さくする
            if (sx > bounds.centerX()) {
                // Mirror of the right-to-left rule: the radius falls to 0 at the right edge.
                angleRadian = minAngleRadian * ((bounds.right - sx) / (bounds.right - bounds.centerX()));

                if (curlMode != Mode.BOTH && angleRadian < 0.025f) {
                    angleRadian = 0.025f;
                }
            }

            // Left-to-right curls keep dx at margin or more.
            if (dx < margin) {
                dx = margin;
            }
            if (dy != 0) {
                // 右端でのカール軸の y 座標
                final float edgeY = (sx - bounds.right) * dx / dy + sy;
                if (dy < 0 && edgeY < bounds.top) /* 上フリック */ {
                    // Perpendicular to the line from the start point to the top-right corner
                    // (right, top), keeping dx at or above 0.
                    dx = bounds.top - sy;
                    dy = sx - bounds.right;
                } else if (dy > 0 && edgeY > bounds.bottom) /* 下フリック */ {
                    // Perpendicular to the line toward the bottom-right corner (right, bottom).
                    dx = sy - bounds.bottom;
                    dy = bounds.right - sx;
                }
            }
        }

        // A replaced direction is zero when the start point sits exactly on that corner; the page
        // is then reset instead of curled.
        if (Math.hypot(dx, dy) != 0) {
            buildCurl(sx, sy, dx, dy, angleRadian);
        } else {
            reset();
        }
    }

    /**
     * ページカールする。
     *
     * ## バーテックス設定
     *
     * @param sx       始点 x
     * @param sy       始点 y
     * @param dx       移動方向＆移動量：x成分
     * @param dy       移動方向＆移動量：y成分
     * @param maxAngle 折り返しの半径
     */
    private void buildCurl(final float sx, final float sy,
                           final float dx, final float dy, final double maxAngle) {

        if (vertexBuffer == null) {
            return;
        }
        sides.clearSlices();

        // 水平軸とカール軸のなす角を求める
        double angle = Math.acos(dx / Math.hypot(dx, dy));
        // acos gives 0..π, and the sign follows -dy; direction (0, 1) gives -π/2.
        if (dy > 0) {
            angle = -angle;
        }

        // 0 と π の近傍を避ける
        if (Math.abs(angle) < 1e-6f) {
            angle = 1e-6f;
        } else if (Math.abs(angle) > 3.1415916535897956) {
            angle = 3.1415916535897956;
        }

        final Object[] args = {sx, sy, dx, dy, angle, maxAngle};
        Diagnostics.Tracer.log();

        // The main buffer is rewritten from index 0 on every curl.
        vertexCount = 0;
        sortedVertices.clear();

        // 四隅をカール軸の座標系へ移し、x の大きい順に並べる
        for (int i = 0; i < 4; i++) {
            // Each corner moves into the curl frame, with the start point at the origin and the
            // direction along +x: (0, -1) with angle π/2 maps to (1, 0).
            final Vertex p = new Vertex(corners[i]);
            p.translate(-sx, -sy);
            p.rotate(-angle);

            // Insertion sort by x descending, ties by y descending, so index 0 is farthest along
            // the direction and index 3 farthest behind it.
            int k = 0;
            while (k < sortedVertices.size()) {
                final Vertex y = sortedVertices.get(k);
                if (p.posX > y.posX || (p.posX == y.posX && p.posY > y.posY)) {
                    break;
                }
                k++;
            }
            sortedVertices.add(k, p);
        }

        // 並べ替えた四隅を結ぶ辺の組
        int[][] neighbors = {
                {0, 1},
                {0, 2},
                {1, 3},
                {2, 3}
        };

        // 2 番目が 3 番目より遠ければ対角なので辺の組を入れ替える
        final Vertex topLeft = sortedVertices.get(0);
        // Edges are index pairs into sortedVertices. The default assumes corners 0 and 3 are
        // opposite; if 0–2 is longer than 0–3, then 0 and 2 are diagonal, and the pairs become
        // 0–1, 0–3, 1–2, 2–3.
        final Vertex topRight = sortedVertices.get(2);
        final Vertex bottomRight = sortedVertices.get(3);
        final double edge0 = Math.hypot(topLeft.posX - topRight.posX, topLeft.posY - topRight.posY);
        final double edge1 = Math.hypot(topLeft.posX - bottomRight.posX, topLeft.posY - bottomRight.posY);
        if (edge0 > edge1) {
            neighbors[1][1] = 3;
            neighbors[2][1] = 2;
        }

        // Recounted below as vertices are classified.
        drawCount = 0;

        // 湾曲部の長さ
        final double lift = maxAngle * Math.PI;

        // 平坦な境界線
        splitAngles.clear();
        if (maxCurlSplits > 0) {
            splitAngles.add(0d);
        }

        // 隆起部に面角が曲線になるように分割する
        for (int i = 1; i < maxCurlSplits; i++) {
            // Arc cuts run evenly from 0 to -lift, where lift = radius·π is the arc that turns the
            // page over; lift 0.3 with 4 splits gives 0, -0.1, -0.2, -0.3. With 1 split there is
            // no arc region. The outer boundary, 1 below the smallest x, sends every remaining
            // vertex into the last region.
            splitAngles.add(-lift * i / (maxCurlSplits - 1));
        }

        // 最後の境界はページの外側
        splitAngles.add(sortedVertices.get(3).posX - 1d);

        // 前回の境界（初回は最大の x より外側）
        double limit = sortedVertices.get(0).posX + 1d;

        // 境界ごとに頂点を集めてカールさせる
        for (int i = 0; i < splitAngles.size(); i++) {
            // Region i covers p ≤ x ≤ limit, where limit starts above the largest x and then takes
            // the previous boundary.
            final double p = splitAngles.get(i);
            for (final Vertex v : sortedVertices) {
                // p<=x<=limit の頂点と、その x での辺との交点を outputVertices に追加
                if (!(v.posX < p) && !(v.posX > limit)) {
                    // Crossings of the other edges at this corner's x; a crossing exactly at an
                    // endpoint is not counted.
                    collectIntersections(neighbors, v.posX);

                    // Points at the same x are emitted higher y first, keeping the strip's zigzag
                    // order; a corner with two crossings adds nothing.
                    if (intersections.size() == 1 && intersections.get(0).posY > v.posY) {
                        // 交点が上にあれば先に交点を出力
                        outputVertices.addAll(intersections);
                        outputVertices.add(new Vertex(v));
                    } else if (intersections.size() <= 1) {
                        outputVertices.add(new Vertex(v));
                        outputVertices.addAll(intersections);
                    }
                }
            }

            // 境界と辺との交点を上から順に追加する
            collectIntersections(neighbors, p);
            // The boundary line's two edge crossings close the region, higher y first.
            if (intersections.size() == 2) {
                final Vertex p1 = intersections.get(0);
                final Vertex p2 = intersections.get(1);
                if (p1.posY < p2.posY) {
                    outputVertices.add(p2);
                    outputVertices.add(p1);
                } else {
                    outputVertices.add(p1);
                    outputVertices.add(p2);
                }
            }

            for (final Vertex vertex : outputVertices) {
                // If drawCount is unchanged after classification, the vertex belongs to the
                // back-facing part.
                final int dc = drawCount;
                // 平坦な領域
                if (i == 0) {
                    // Region 0 is flat and stays in place, counted as front.
                    drawCount++;
                }
                // 最終領域（折り返された部分）
                else if (i == splitAngles.size() - 1 || lift == 0) {
                    // The last region is reflected across x = -lift/2 and lifted to twice the
                    // radius, lying over the page: with lift 0.3, x -0.5 becomes 0.2.
                    vertex.posX = -(vertex.posX + lift);
                    vertex.posZ = 2d * maxAngle;
                    vertex.penumbraX = -vertex.penumbraX;
                }
                // 湾曲領域
                else {
                    // Bends onto a circle of radius maxAngle: x = -lift/2 goes to x = -r, z = r,
                    // and x = -lift goes to x ≈ 0, z = 2r.
                    final double curlAngle = vertex.posX * Math.PI / lift;
                    vertex.posX = maxAngle * Math.sin(curlAngle);
                    vertex.posZ = maxAngle - maxAngle * Math.cos(curlAngle);
                    vertex.penumbraX = vertex.penumbraX * Math.cos(curlAngle);
                    // Brightness is 1 at both ends of the arc and 0.1 at its middle, where sin is
                    // -1.
                    vertex.colorFactor = 0.1d + 0.9d * Math.sqrt(Math.sin(curlAngle) + 1d);

                    // 表側に残る頂点を数える
                    if (vertex.posZ < maxAngle) {
                        // z rises steadily along the arc, so counting z < r keeps drawCount a
                        // prefix of the buffer order, as draw expects.
                        drawCount++;
                    }
                }

                // 裏側に回った頂点は片面モードのときテクスチャを左右反転する
                if (dc == drawCount && curlMode != Mode.BOTH) {
                    // Single-half modes mirror the back-facing texture x, so 0.75 becomes 0.25.
                    vertex.texX = 1d - vertex.texX;
                }

                // 元の座標系へ戻す
                vertex.rotate(angle);
                // Undoes the frame change in reverse order, rotation first; the vertex is then
                // written to the buffer and, if raised, split into shading slices.
                vertex.translate(sx, sy);

                // カール情報をバッファに設定する
                putVertex(vertex);

                // 陰影を掘る
                sides.splitVertex(vertex, dx, dy, maxAngle);
            }

            // 次回評価境界値
            limit = p;

            // 切り出しキャッシュクリア
            outputVertices.clear();
        }

        // Closes the main buffer; the side buffers are rebuilt from this curl's slices next.
        vertexBuffer.start();

        sides.buildSlices();
    }

    /**
     * Interpolates, on each of the four edges, the point where the line x = limit crosses it.
     * Position, texture and penumbra are blended, while z and color come from the second endpoint.
     * v1.x 1, v2.x -1 and limit 0 give r 0.5, the midpoint.
     */
    private void collectIntersections(@NonNull final int[][] lines, final double limit) {
        intersections.clear();
        for (int i = 0; i < 4; i++) {
            final int[] indices = lines[i];
            final Vertex v1 = sortedVertices.get(indices[0]);
            final Vertex v2 = sortedVertices.get(indices[1]);
            // Each pair lists the lower index first and the list is sorted by descending x, so
            // this means limit lies strictly between the two x values.
            if (v1.posX > limit && v2.posX < limit) {
                final double r = (limit - v2.posX) / (v1.posX - v2.posX);
                final Vertex intersection = new Vertex(v2);

                intersection.posX = limit;
                intersection.posY += (v1.posY - v2.posY) * r;
                intersection.texX += (v1.texX - v2.texX) * r;
                intersection.texY += (v1.texY - v2.texY) * r;
                intersection.penumbraX += (v1.penumbraX - v2.penumbraX) * r;
                intersection.penumbraY += (v1.penumbraY - v2.penumbraY) * r;

                // 補間生成した頂点を格納
                intersections.add(intersection);
            }
        }
    }

    /**
     * Writes the vertex at index vertexCount and advances it; it throws if setRenderer has not
     * created the buffer.
     */
    private void putVertex(@NonNull final Vertex vertex) {
        if (vertexBuffer == null) {
            throw new IllegalStateException();
        }

        final float w = width, h = height;

        final double half_w = w / 2d;
        // On a 1000×500 page, posX -2 gives sx -1000 and screen x 500 - 1000·0.5 = 0, the left
        // edge.
        final double sx = vertex.posX * half_w;
        final double half_h = h / 2d;

        // y 軸下正に反転
        final double sy = half_h - vertex.posY * half_h;
        // Height becomes the third value through toAlpha, so flat vertices write 1.
        final float sz = toAlpha((float) vertex.posZ);

        // テクスチャ座標を算出する
        final float tx = (float) (vertex.texX * (double) width);
        final float ty = (float) (vertex.texY * (double) height);

        // 画面座標を算出する（y 軸下正）
        final float x = (float) (half_w + sx * h / w);
        // Screen y grows downward: posY 1 maps to 0 and posY -1 maps to height.
        final float y = (float) sy;

        // The vertex is written as position and depth, then texture pixels, then the color with
        // colorFactor applied.
        vertexBuffer.setMode(vertexCount);
        vertexBuffer.setCurl(x, y, sz);
        vertexBuffer.setPosition(tx, ty);
        vertexBuffer.setDuration(vertex.toArgb());
        vertexCount++;
    }

    static final class Marker {
    }

}
