/*
 * Shows an ad view in a PopupWindow over the activity held in context, doing all window work on
 * the main thread. showAt creates the window on first use, sizes it, copies the activity's system
 * UI flags, sets the window type through reflection and anchors it to the decor root view.
 * computePosition turns either dp offsets (positionCode -1) or a position code into an offset from
 * that anchor. setPositionCode and setOffsetAndUpdate store the new placement and move the window
 * only while it is showing; otherwise the placement waits for the next showAt. The context must be
 * an Activity, because it is cast to one whenever the window is shown or moved.
 */
package com.talbeza.adlime.core.internal.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.internal.ad.Alignment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class manages a popup which contains an advertising view.  Note that this is NOT a subclass of {@link PopupWindow}.
 */
public final class PopupPresenter {

    private final String tag = "UnityPopView";

    /**
     * PopupWindow used when displaying the advertising view.
     */
    PopupWindow popupWindow;
    /**
     * The advertising view.
     */
    View contentView;
    /**
     * Position code of the popup; -1 means a custom position given by the offsets.
     */
    int positionCode = -1;
    /**
     * Width that contentView should have.
     */
    int width;
    /**
     * Height that contentView should have.
     */
    int height;

    /**
     * Offsets are in dp and are converted to pixels in computePosition; they apply only while
     * positionCode is -1.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * {@link android.app.Activity} instance for this popup.  We need this instance to determine
     * the Window for drawing the popup.
     */
    Context context;

    /**
     * Bound to the main looper so that posted tasks run on the UI thread, whichever thread creates
     * the presenter.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    PopupPresenter(Context context, View content) {
        this.context = context;
        this.contentView = content;
    }

    /**
     * Runs the task at once on the main thread. From any other thread it only queues the task, so
     * the caller returns before the window has changed.
     */
    public final void runOnMainThread(final Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    task.run();
                }
            });
        }
    }

    /**
     * Going back to -1 switches to custom offsets. This only stores values; setOffsetAndUpdate
     * also moves a window that is showing.
     */
    final void setOffset(int offsetX, int offsetY) {
        this.positionCode = -1;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    final boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The two arguments become the popup's width and height in pixels, not a position. A value of
     * 0 or less means MATCH_PARENT width or WRAP_CONTENT height, so showAt(0, 150) gives a
     * full-width popup 150 px tall.
     */
    public final void showAt(int x, int y) {
        LogUtil.d(tag, "show");

        final int widthPx = x;
        final int heightPx = y;

        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                width = widthPx;
                height = heightPx;
                if (popupWindow == null) {
                    popupWindow = new PopupWindow();
                }
                popupWindow.setWidth(width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(contentView);

                // pass the activity's system UI visibility on to the popup
                int systemUiVisibility = ((Activity)context).getWindow().getDecorView().getSystemUiVisibility();
                popupWindow.getContentView().setSystemUiVisibility(systemUiVisibility);

                // set the popup's window type through the hidden setWindowLayoutType
                try {
                    Method setWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
                    setWindowLayoutTypeMethod.setAccessible(true);
                    setWindowLayoutTypeMethod.invoke(popupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
                } catch (NoSuchMethodException e) {
                    String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage());
                } catch (IllegalAccessException e) {
                    String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage());
                } catch (InvocationTargetException e) {
                    String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage());
                }
                // The content is made visible and the window touchable before it is shown, so the
                // ad can receive taps.
                contentView.setVisibility(View.VISIBLE);
                popupWindow.setTouchable(true);
                popupWindow.update();

                {
                    // showAsDropDown places the popup below the anchor's bottom edge, so
                    // computePosition returns negative y offsets that pull it back up over the
                    // root view.
                    View anchor = ((Activity) context).getWindow().getDecorView().getRootView();
                    Point offset = computePosition(anchor);
                    popupWindow.showAsDropDown(anchor, offset.x, offset.y);
                }
            }
        });
    }

    /**
     * Computes on which point within {@code anchor} View the popup should be displayed.
     */
    final Point computePosition(View anchor) {
        // The anchor height is subtracted because the drop-down origin is the anchor's bottom
        // edge. For example, offsetY 0 on a 1920 px anchor gives y = -1920, which puts the popup's
        // top at the top of the screen.
        if (positionCode == -1) {
            int x = ScreenUtil.dp2px(context, offsetX);
            int y = ScreenUtil.dp2px(context, offsetY) - anchor.getHeight();
            LogUtil.d(tag, "Custom Pos: " + x + "," + y);
            return new Point(x, y);
        } else {
            // The horizontal offset comes from Alignment, using the code, the popup width and the
            // anchor width.
            int dx = Alignment.getHorizontalOffset(positionCode, width, anchor.getWidth());
            int dy;
            // Codes 0, 2 and 3 align the popup's top with the anchor's top. Codes 1, 4 and 5, like
            // unknown codes, raise it by its own height. Code 6 centres it vertically: with a 1920
            // px anchor and a 200 px popup, dy = -1060 and the top lands at 860, which is (1920 -
            // 200) / 2.
            switch (positionCode) {
                case 0:
                case 2:
                case 3:
                    dy = -anchor.getHeight();
                    break;
                case 1:
                case 4:
                case 5:
                    dy = -height;
                    break;
                case 6:
                    dy = (-anchor.getHeight() - height) / 2;
                    break;
                default:
                    dy = -height;
                    break;
            }
            LogUtil.d(tag, "PositionCode: " + dx + "," + dy);
            return new Point(dx, dy);
        }
    }

    /**
     * The code is stored even when nothing is showing; the next showAt then uses it.
     */
    public final void setPositionCode(int positionCode) {
        this.positionCode = positionCode;

        updatePopup();
    }

    public final void setOffsetAndUpdate(int x, int y) {
        setOffset(x, y);
        updatePopup();
    }

    /**
     * Computes size and position of the popup and sets it to {@link PopupWindow}.
     */
    private void updatePopup() {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // When the window is not showing, nothing is moved and the stored values wait for
                // showAt.
                if (isShowing()) {
                    // call PopupWindow#update() only when it's already shown
                    View anchor = ((Activity) context).getWindow().getDecorView().getRootView();
                    Point offset = computePosition(anchor);
                    int w = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
                    int h = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;

                    popupWindow.setWidth(w);
                    popupWindow.setHeight(h);
                    // The window is moved against the same root-view anchor that showAt uses, with
                    // sizes resolved by the same 0-or-less rule.
                    popupWindow.update(anchor, offset.x, offset.y, popupWindow.getWidth(), popupWindow.getHeight());
                }
            }
        });
    }
}
