package jp.welvimex.android.mars.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EPUB renderer view, which is built on Chromium and a native library that
 * can't be had here. It pages through the book's spine one document a page, as a fixed-layout
 * book is shown; it lays out no XHTML and draws only the page number on a plain page.
 */
public class MarsView extends View {

    /** Told when the shown page changes. */
    public interface PageListener {
        void onPageChanged(int oldPage, int newPage);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> pages = new ArrayList<>();
    private int current;
    private float scale = 1f;
    @Nullable
    private PageListener pageListener;

    public MarsView(@NonNull Context context) {
        super(context);
        paint.setTextSize(48f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the documents of the spine, in reading order, from the first. */
    public void open(@NonNull List<String> documents) {
        pages.clear();
        pages.addAll(documents);
        current = 0;
        invalidate();
    }

    public void setPageListener(@Nullable PageListener listener) {
        pageListener = listener;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** @return false when there is no such page */
    public boolean goToPage(int page) {
        if (page < 0 || page >= pages.size() || page == current) {
            return false;
        }
        int old = current;
        current = page;
        scale = 1f;
        invalidate();
        if (pageListener != null) {
            pageListener.onPageChanged(old, page);
        }
        return true;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms about the point (x, y) of the view. */
    public void zoomTo(float scale, float x, float y) {
        this.scale = scale;
        setPivotX(x);
        setPivotY(y);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (!pages.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText((current + 1) + " / " + pages.size(), getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
