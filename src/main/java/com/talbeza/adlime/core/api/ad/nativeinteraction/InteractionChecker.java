/*
 * Detects when an ad container is actually visible on screen and reports impressions, and attaches
 * one click listener across view trees. Registering for impressions inserts a zero-size probe view
 * into the container; its window visibility callbacks drive a handler on the main looper. Each
 * VISIBLE callback queues an immediate check, and a failing check re-queues itself every 100 ms
 * until the container passes. The first passing check after registration reports true and later
 * ones report false. destroy stops the polling and detaches the probe.
 */
package com.talbeza.adlime.core.api.ad.nativeinteraction;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ネイティブ広告のインタラクションを補助するクラスです。
 */
@Deprecated
public class InteractionChecker {
    private final String tag = "InteractionChecker";

    /**
     * Reset by every registration and set by the first passing check; it decides the true or false
     * argument passed to onImpression.
     */
    private boolean impressed;
    /**
     * Set only by destroy and never cleared, so once set the handler drops every later check,
     * including checks from a new registration.
     */
    private boolean destroyed;
    private Context context;
    private ViewGroup adContainer;
    private Handler handler;
    private ImpressionListener impressionListener;
    private View checkView;

    public InteractionChecker(Context context) {
        this.context = context;
        // The handler holds the checker only weakly, so delayed messages do not keep it reachable.
        this.handler = new InnerHandler(this);
    }

    /**
     * Viewのインプレッション検出を登録します。
     *
     * @param impressionView 表示を監視する広告枠
     * @param impressionListener 表示イベントの通知先
     * @see ImpressionListener
     */
    public void registerForImpression(final ViewGroup impressionView, ImpressionListener impressionListener) {
        // Null arguments are ignored and any earlier registration stays active.
        if (impressionView == null || impressionListener == null) {
            return;
        }
        this.impressed = false;
        this.adContainer = impressionView;
        this.impressionListener = impressionListener;
        CheckWindowVisibilityView checkView = new CheckWindowVisibilityView(impressionView.getContext(), new WindowVisibilityListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {
                // Probes from earlier registrations keep firing. This guard drops their callbacks
                // once the checker has been pointed at another container.
                if (adContainer != impressionView) {
                    return;
                }
                if (visibility == View.VISIBLE) {
                    LogUtil.d(tag, "View Is Visible, Check Impression");
                    if (handler != null) {
                        // Clearing queued checks first keeps only one polling chain alive. The
                        // zero delay still queues the check so that it runs on the main looper.
                        handler.removeMessages(InnerHandler.MSG_IMPRESSION);
                        handler.sendEmptyMessageDelayed(InnerHandler.MSG_IMPRESSION, 0);
                    }
                } else {
                    LogUtil.d(tag, "View Is Not Visible");
                    if (handler != null) {
                        handler.removeMessages(InnerHandler.MSG_IMPRESSION);
                    }
                    if (InteractionChecker.this.impressionListener != null) {
                        InteractionChecker.this.impressionListener.onHide();
                    }
                }
            }
        });

        // Only the first probe found is removed, so registering the same container again replaces
        // its probe instead of stacking a second one.
        View oldView = null;
        int childCount = impressionView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = impressionView.getChildAt(i);
            if (childAt instanceof CheckWindowVisibilityView) {
                oldView = childAt;
                break;
            }
        }
        if (oldView != null) {
            impressionView.removeView(oldView);
        }
        // Zero size keeps the probe from taking any layout space inside the container.
        impressionView.addView(checkView, new ViewGroup.LayoutParams(0, 0));
        this.checkView = checkView;
    }

    /**
     * Viewのクリック検出を登録します。
     *
     * @param titleView クリックを検出するView
     * @param clickableViews クリックを検出する追加のView
     * @param clickListener クリックの通知先
     * @see View.OnClickListener
     */
    public void registerForClick(View titleView, List<View> clickableViews, View.OnClickListener clickListener) {
        registerForClick(titleView, clickListener);

        // The title view is always registered first; a null or empty list adds nothing more.
        if (clickableViews == null || clickableViews.isEmpty()) {
            return;
        }

        for (View view : clickableViews) {
            registerForClick(view, clickListener);
        }
    }

    /**
     * 指定されViewとその子Viewのクリック検出を登録します。
     *
     * @param view クリックを検出するView
     * @param clickListener クリックの通知先
     * @see View.OnClickListener
     */
    public void registerForClick(View view, View.OnClickListener clickListener) {
        if (view == null || clickListener == null) {
            return;
        }
        // A group gets the listener itself, and so does every descendant, replacing any listener
        // they had. A tap anywhere in the subtree therefore reaches the same listener.
        if (view instanceof ViewGroup) {
            view.setOnClickListener(clickListener);
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                registerForClick(viewGroup.getChildAt(i), clickListener);
            }
        } else {
            view.setOnClickListener(clickListener);
        }
    }

    private boolean isViewVisible() {
        // The container must exist, have a parent and be VISIBLE.
        if (context == null ||
                adContainer == null ||
                adContainer.getParent() == null ||
                adContainer.getVisibility() != View.VISIBLE) {
            return false;
        }

        // getAlpha is only available from API 11. Below 0.9 opacity the container counts as
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (adContainer.getAlpha() < 0.9f) {
                return false;
            }
        }

        int adWidth = adContainer.getWidth();
        int adHeight = adContainer.getHeight();
        int[] location = new int[2];
        try {
            adContainer.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return false;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The horizontal rule is strict: the whole width must be on screen. With widthPixels 1080,
        // x 100 and width 1000, only 980 pixels remain, so the check fails.
        if (location[0] < 0 || metrics.widthPixels - location[0] < adWidth) {
            return false;
        }
        int top = location[1];
        // The vertical rule is lenient. For height 200 the threshold truncates to 198, so top -198
        // passes with 2 pixels showing and -199 fails.
        int adViewThreshold = (int) (adHeight * 99.0 / 100);
        if (top < 0) {
            if (Math.abs(top) > adViewThreshold) {
                return false;
            }
        }
        int bottom = top + adHeight;
        // The same threshold bounds how far the bottom edge may hang below the screen.
        if (bottom - metrics.heightPixels > adViewThreshold) {
            return false;
        }

        // Geometry alone is not enough: the screen must also be on and unlocked.
        return isDeviceInteractive();
    }

    private boolean isDeviceInteractive() {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                return false;
            }
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return !keyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            return false;
        } catch (Error e) {
            return false;
        }
    }

    static class InnerHandler extends Handler {
        private static final int MSG_IMPRESSION = 0x1000;

        private WeakReference<InteractionChecker> checkerRef;

        InnerHandler(InteractionChecker checker) {
            super(Looper.getMainLooper());
            checkerRef = new WeakReference<InteractionChecker>(checker);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InteractionChecker checker = checkerRef.get();
            // Once the checker has been collected, the message is dropped and the chain stops.
            if (checker == null) {
                return;
            }
            switch (msg.what) {
                case MSG_IMPRESSION:
                    // For a destroyed checker the message is consumed without re-queuing, which
                    // ends polling.
                    if (!checker.destroyed) {
                        LogUtil.d(checker.tag, "Check Impression");
                        if (checker.isViewVisible()) {
                            LogUtil.d(checker.tag, "Is Impressed");
                            // After a passing check nothing is re-queued, so there is one report
                            // for each VISIBLE transition.
                            if (checker.impressed) {
                                if (checker.impressionListener != null) {
                                    checker.impressionListener.onImpression(false);
                                }
                            } else {
                                checker.impressed = true;
                                if (checker.impressionListener != null) {
                                    checker.impressionListener.onImpression(true);
                                }
                            }
                        } else {
                            LogUtil.d(checker.tag, "Not Impressed, Check Impression Delay");
                            // Polling continues until a check passes, the window hides or destroy
                            // runs.
                            this.sendEmptyMessageDelayed(MSG_IMPRESSION, 100);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Queued checks become no-ops and polling stops; the checker view and listener are removed.
     */
    public void destroy() {
        destroyed = true;
        impressionListener = null;
        if (handler != null) {
            handler.removeMessages(InnerHandler.MSG_IMPRESSION);
        }
        // The probe is removed only if a registration happened.
        if (adContainer != null && checkView != null) {
            adContainer.removeView(checkView);
        }
    }

    /**
     * The probe has no drawing of its own. It only forwards its window visibility changes to the
     * listener.
     */
    class CheckWindowVisibilityView extends View {

        private WindowVisibilityListener visibilityListener;

        public CheckWindowVisibilityView(Context context, WindowVisibilityListener visibilityListener) {
            super(context);
            this.visibilityListener = visibilityListener;
        }

        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            if (visibilityListener != null) {
                visibilityListener.onWindowVisibilityChanged(visibility);
            }
        }
    }

    interface WindowVisibilityListener {
        void onWindowVisibilityChanged(int visibility);
    }
}
