/*
 * Places an ad view in its own WindowManager window and later moves or removes it. Three setters
 * choose a mode: an alignment code alone, absolute dp offsets, or an alignment code plus dp
 * offsets. showWithSize adds the view, refresh moves a shown view and hide removes it, with the
 * shown flag tracking the state. showWithSize and refresh run their window work on the main
 * looper, so calls from other threads take effect later.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.internal.ad.Alignment;

// Shows a view in its own window through the WindowManager, placed by an alignment code or by offsets.
public final class UnityWindowView {

    private final String tag = "UnityWindowView";

    private Context context;
    WindowManager windowManager;

    /**
     * True when the alignment position and the offsets are added together; otherwise code alone
     * decides which one of them applies.
     */
    private boolean relative;
    // -1 means no alignment code; the offsets alone place the view
    int code = -1;
    int offsetX = 0;
    int offsetY = 0;

    /**
     * Window size in pixels, passed straight to the layout params; zero or less means full width
     * and wrapped height.
     */
    int width;
    int height;
    /**
     * True from a successful addView until hide(); refresh does nothing while it is false.
     */
    boolean shown;

    View view;
    WindowManager.LayoutParams layoutParams;
    /**
     * Screen height without the notch area. notchHeight is that area, or 0 without a notch, and is
     * added to every y so the view starts below it.
     */
    private int screenHeight;
    private int notchHeight;

    UnityWindowView(Context context, View view) {
        this.context = context;
        this.view = view;
        layoutParams = new WindowManager.LayoutParams();

        // Example: a 2340 px screen on a notched device with an 80 px status bar gives
        // screenHeight 2260 and notchHeight 80.
        screenHeight = ScreenUtil.getScreenHeight(context);
        if (ScreenUtil.hasNotchScreen(this.context)) {
            notchHeight = (int) ScreenUtil.getStatusBarHeight(this.context);
            screenHeight = screenHeight - notchHeight;
        }

        LogUtil.d(tag, "ScreenHeight: " + screenHeight + ", NotchHeight: " + notchHeight);
    }

    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs the task at once on the main thread; from any other thread it is posted, so the caller
     * returns before the window changes.
     */
    public final void runOnMainThread(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Keeps the old offsets but ignores them, since relative is false and code is not -1.
     */
    private void setCodePosition(int code) {
        relative = false;
        this.code = code;
    }

    private void setCustomPosition(int offsetX, int offsetY) {
        relative = false;
        code = -1;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Only stores the mode; updateRelativePosition or a later show applies it.
     */
    final void setRelativePosition(int code, int offsetX, int offsetY) {
        relative = true;
        this.code = code;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * The first call adds the window; later calls move it through refresh, which also applies the
     * width and height stored here.
     */
    public final void setCodePositionAndSize(int code, int width, int height) {
        setCodePosition(code);
        this.width = width;
        this.height = height;
        if (!shown) {
            showWithSize(width, height);
        } else {
            updateCodePosition(code);
        }
    }

    /**
     * Stores absolute dp offsets through setCustomPosition, which clears the alignment code and
     * the relative flag, then adds the window on the first call or moves it afterwards.
     */
    public final void setRelativePositionAndSize(int offsetX, int offsetY, int width, int height) {
        setCustomPosition(offsetX, offsetY);
        this.width = width;
        this.height = height;
        if (!shown) {
            showWithSize(width, height);
        } else {
            updateCustomPosition(offsetX, offsetY);
        }
    }

    /**
     * Width and height are pixels, while offsetX and offsetY are converted with dp2px. If the view
     * is already shown, it is removed and added again with the new layout.
     */
    public final void showWithSize(final int width, final int height) {
        LogUtil.d(tag, "show");
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                UnityWindowView.this.width = width;
                UnityWindowView.this.height = height;

                Point position;
                if (relative) {
                    LogUtil.d(tag, "Is Relative: " + code);
                    int originalX = 0;
                    int originalY = 0;
                    // Example: with an alignment x of 100 px and offsetX converted to 20 px,
                    // resultX is 120, and y also gains notchHeight.
                    if (code != -1) {
                        originalX = Alignment.getHorizontalOffset(code, UnityWindowView.this.width, ScreenUtil.getScreenWidth(context));
                        originalY = Alignment.getVerticalOffset(code, UnityWindowView.this.height, screenHeight);
                    }
                    LogUtil.d(tag, "Origin Position: " + originalX + "," + originalY);

                    int resultX = originalX + ScreenUtil.dp2px(context, offsetX);
                    int resultY = originalY + ScreenUtil.dp2px(context, offsetY) + notchHeight;
                    LogUtil.d(tag, "Result Position: " + resultX + "," + resultY);

                    position = new Point(resultX, resultY);
                } else {
                    LogUtil.d(tag, "Is Not Relative");
                    // Absolute mode: the converted offsets count from the top-left corner, with
                    // notchHeight added to y.
                    if (code == -1) {
                        int customX = ScreenUtil.dp2px(context, offsetX);
                        int customY = ScreenUtil.dp2px(context, offsetY) + notchHeight;
                        LogUtil.d(tag, "Custom Position: " + customX + "," + customY);

                        position = new Point(customX, customY);
                    } else {
                        // Code mode: offsets are ignored and only the alignment position, moved
                        // down by notchHeight, is used.
                        int codeX = Alignment.getHorizontalOffset(code, UnityWindowView.this.width, ScreenUtil.getScreenWidth(context));
                        int codeY = Alignment.getVerticalOffset(code, UnityWindowView.this.height, screenHeight) + notchHeight;
                        LogUtil.d(tag, "Code Position: " + codeX + "," + codeY);

                        position = new Point(codeX, codeY);
                    }
                }

                layoutParams.width = UnityWindowView.this.width > 0 ? UnityWindowView.this.width : WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = UnityWindowView.this.height > 0 ? UnityWindowView.this.height : WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.x = position.x;
                layoutParams.y = position.y;
                // TOP | START makes x and y count from the top-start corner rather than from the
                // default centre.
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.format = PixelFormat.TRANSPARENT;
                layoutParams.alpha = 1.0f;

                // Remove a previously added view before adding it again
                hide();
                // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it,
                // so the app stays usable around the ad.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                getWindowManager().addView(view, layoutParams);
                // Set only after addView returns, so if addView throws, shown stays false.
                shown = true;
            }
        });
    }

    public final void updateCodePosition(final int code) {
        setCodePosition(code);
        refresh();
    }

    public final void updateCustomPosition(final int offsetX, final int offsetY) {
        setCustomPosition(offsetX, offsetY);
        refresh();
    }

    public final void updateRelativePosition(final int code, final int offsetX, final int offsetY) {
        setRelativePosition(code, offsetX, offsetY);
        refresh();
    }

    /**
     * Repeats the position rules of showWithSize but moves the existing window with
     * updateViewLayout. While nothing is shown it does nothing, and the stored mode waits for the
     * next show.
     */
    private void refresh() {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // Checked when the task runs rather than when refresh is called, so a hide in
                // between skips the update.
                if (shown) {
                    Point position;
                    if (relative) {
                        LogUtil.d(tag, "Is Relative: " + code);
                        int originalX = 0;
                        int originalY = 0;
                        if (code != -1) {
                            originalX = Alignment.getHorizontalOffset(code, UnityWindowView.this.width, ScreenUtil.getScreenWidth(context));
                            originalY = Alignment.getVerticalOffset(code, UnityWindowView.this.height, screenHeight);
                        }
                        LogUtil.d(tag, "Origin Position: " + originalX + "," + originalY);

                        int resultX = originalX + ScreenUtil.dp2px(context, offsetX);
                        int resultY = originalY + ScreenUtil.dp2px(context, offsetY) + notchHeight;
                        LogUtil.d(tag, "Result Position: " + resultX + "," + resultY);

                        position = new Point(resultX, resultY);
                    } else {
                        LogUtil.d(tag, "Is Not Relative");

                        if (code == -1) {
                            int customX = ScreenUtil.dp2px(context, offsetX);
                            int customY = ScreenUtil.dp2px(context, offsetY) + notchHeight;
                            LogUtil.d(tag, "Custom Position: " + customX + "," + customY);

                            position = new Point(customX, customY);
                        } else {
                            int codeX = Alignment.getHorizontalOffset(code, UnityWindowView.this.width, ScreenUtil.getScreenWidth(context));
                            int codeY = Alignment.getVerticalOffset(code, UnityWindowView.this.height, screenHeight) + notchHeight;
                            LogUtil.d(tag, "Code Position: " + codeX + "," + codeY);

                            position = new Point(codeX, codeY);
                        }

                    }

                    layoutParams.width = UnityWindowView.this.width > 0 ? UnityWindowView.this.width : WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = UnityWindowView.this.height > 0 ? UnityWindowView.this.height : WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.x = position.x;
                    layoutParams.y = position.y;
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    layoutParams.format = PixelFormat.TRANSPARENT;
                    layoutParams.alpha = 1.0f;

                    getWindowManager().updateViewLayout(view, layoutParams);
                    shown = true;
                }
            }
        });
    }

    /**
     * Re-shows a hidden view with the last stored mode, offsets and size; calling it while shown
     * does nothing.
     */
    public final void show() {
        LogUtil.d(tag, "show");

        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (shown) {
                    return;
                }

                // On the main thread the nested runOnMainThread calls run inline, and since shown
                // is false each branch ends in showWithSize.
                if (relative) {
                    showWithSize(width, height);
                } else if (code != -1) {
                    setCodePositionAndSize(code, width, height);
                } else {
                    setRelativePositionAndSize(offsetX, offsetY, width, height);
                }
            }
        });
    }

    /**
     * Runs on the calling thread with no switch to the main looper. A failed removeView is only
     * printed, and shown becomes false either way, so a later show adds the view again.
     */
    final void hide() {
        if (shown) {
            try {
                getWindowManager().removeView(view);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            shown = false;
        }
    }
}
