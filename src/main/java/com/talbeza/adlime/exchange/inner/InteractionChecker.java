/*
 * Detects when an ad container is really on screen and reports impressions and hiding to an
 * ImpressionListener. start attaches a zero-size VisibilityView whose window-visibility callbacks
 * schedule or cancel a check message on a main-looper CheckHandler. Each check calls
 * isVisibleOnScreen; a failed check retries every second, and a successful one ends the loop.
 * setClickListeners works on its own, spreading one click listener through a view tree.
 */
package com.talbeza.adlime.exchange.inner;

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

import com.talbeza.adlime.exchange.ImpressionListener;
import com.talbeza.adlime.exchange.util.AdLog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 広告インタラクションチェッカー
 */
public class InteractionChecker {
    private final String tag = "InteractionChecker";

    // コンテキスト
    private Context context = null;
    /**
     * Cleared by each start call and set by the first successful check, so only that check reports
     * onImpression(true) and later ones report false.
     */
    private boolean impressed;
    private ImpressionListener listener;
    private Handler handler;
    private boolean stopped;
    // 広告ビュー
    private ViewGroup container;


    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public InteractionChecker(Context context) {
        this.context = context;
        // チェック制御ハンドラを生成
        handler = new CheckHandler(this);
    }

    /**
     * インプレッションチェック開始
     *
     * @param container 広告ビュー
     * @param listener  インプレッション通知リスナー
     */
    public void start(final ViewGroup container, ImpressionListener listener) {
        if (container == null || listener == null) {
            return;
        }
        impressed = false;
        this.container = container;
        this.listener = listener;
        VisibilityView visibilityView = new VisibilityView(container.getContext(), new VisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // Only VISIBLE and GONE are handled; INVISIBLE leaves any pending check and the
                // listener untouched.
                if (visibility == View.VISIBLE) {
                    // ウィンドウ表示状態の場合にインプレッションチェックを起動する
                    if (handler != null) {
                        // Removing pending check messages first keeps at most one queued, so
                        // repeated VISIBLE events do not start parallel retry loops; the first
                        // check runs 1000 ms later.
                        handler.removeMessages(1 << 12);
                        handler.sendEmptyMessageDelayed(1 << 12, 1000);
                        AdLog.debug(tag, "window is visible, resume check ad imp");
                    }
                } else if (visibility == View.GONE) {
                    // ウィンドウが非表示となったような場合にインプレッションチェックを停止する
                    if (handler != null) {
                        handler.removeMessages(1 << 12);
                        AdLog.debug(tag, "window is gone, stop check ad imp");
                    }
                    // Hiding cancels the retry loop and calls onHide even if no impression has
                    // been reported yet.
                    if (InteractionChecker.this.listener != null) {
                        InteractionChecker.this.listener.onHide();
                    }
                }
            }
        });

        // 既にVisibilityViewを追加ずみか判断する
        View addedView = null;
        // Only the first VisibilityView found is replaced, so repeated start calls on one
        // container leave a single observer.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof VisibilityView) {
                addedView = child;
                break;
            }
        }
        // サブビューの表示状態監視のためにウィンドウサブビューを追加する
        if (addedView != null) {
            container.removeView(addedView);
        }
        // Zero-by-zero layout params keep the observer from taking space; it exists only to
        // receive onWindowVisibilityChanged when the container's window is shown or hidden.
        container.addView(visibilityView, new ViewGroup.LayoutParams(0, 0));
    }


    /**
     * クリックリスナー設定
     *
     * @param container    広告ビュー
     * @param exceptViews  追加でリスナーを設定するビュー
     * @param clickListener クリック通知リスナー
     */
    public void setClickListeners(View container, List<View> exceptViews, View.OnClickListener clickListener) {
        // The container and every view beneath it get the listener; views in exceptViews and their
        // descendants get it too, even when they sit outside the container tree.
        setClickListener(container, clickListener);
        // 追加のビューにも設定する
        if (exceptViews == null || exceptViews.isEmpty()) {
            return;
        }
        for (View except : exceptViews) {
            setClickListener(except, clickListener);
        }
    }

    /**
     * クリックリスナー設定
     *
     * @param view    広告ビュー
     * @param listener 通知リスナー
     */
    public void setClickListener(View view, View.OnClickListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // コンテナの場合には子ビュー分必要
        if (view instanceof ViewGroup) {
            // コンテナへ設定
            view.setOnClickListener(listener);

            ViewGroup root = (ViewGroup) view;
            // 配下の子ビューを処理する
            int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setClickListener(root.getChildAt(i), listener);
            }
        } else {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 広告ビューの画面内で表示されているかの判断
     */
    private boolean isVisibleOnScreen() {
        if (context == null) {
            return false;
        }
        if (container == null) {
            return false;
        }
        // 広告ビューがウィンドウに無い
        if (container.getParent() == null) {
            return false;
        }
        // ビューの隠蔽判断
        if (container.getVisibility() != View.VISIBLE) {
            return false;
        }
        // 透過判断
        if (Build.VERSION.SDK_INT >= 11) {
            // 不透明度が90%未満の場合 不可視状態とみなす
            final float DETECTED_THRESHOLD_ALPHA = 0.9f;
            // Only the container's own alpha is tested: 0.85 fails, 0.9 passes.
            if (container.getAlpha() < DETECTED_THRESHOLD_ALPHA) {
                return false;
            }
        }

        // ビューのサイズ取得
        int width = container.getWidth();
        int height = container.getHeight();
        // ビューの位置を取得
        int[] location = new int[2];
        try {
            container.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return false;
        }
        // スクリーンサイズの取得
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 横方向の位置チェック
        if (location[0] < 0 || displayMetrics.widthPixels - location[0] < width) {
            // The view must start at x of at least 0 and fit its full width on screen; with
            // widthPixels 1080, x 100 and width 1000 only 980 pixels remain, so this returns
            // false.
            return false;
        }
        // 縦方向の位置チェック
        // 画面外にはみ出した部分が高さの99%を超える場合は不可視とみなす
        int threshold = (int) (height * 99.0 / 100.0);
        // The threshold is 99% of the height, truncated: for height 200 it is 198, so a top at y
        // -199 fails while y -198 passes.
        if (location[1] < 0 && Math.abs(location[1]) > threshold) {
            return false;
        }
        // 縦方向の位置
        if ((location[1] + height - displayMetrics.heightPixels) > threshold) {
            // The same threshold applies at the bottom: with heightPixels 1920 and height 200, a
            // top at y 1919 overflows by 199 and fails.
            return false;
        }
        // ロック画面の判断
        return isScreenUnlocked();
    }

    /**
     * ロック画面の判断
     */
    private boolean isScreenUnlocked() {
        // Any Exception or Error from the system-service calls yields false, so the check is
        // retried instead of crashing.
        try {
            PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!manager.isScreenOn()) {
                return false;
            }
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return !keyguard.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            return false;
        } catch (Error e) {
            return false;
        }
    }

    /**
     * ウィンドウの表示状態の監視用ビュー
     */
    class VisibilityView extends View {
        private VisibilityListener listener;

        public VisibilityView(Context context, VisibilityListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            AdLog.debug(tag, "visibility Changed: " + visibility);
            super.onWindowVisibilityChanged(visibility);
            if (listener != null) {
                listener.onVisibilityChanged(visibility);
            }
        }
    }

    /**
     * インプレッションチェック制御ハンドラ
     */
    static class CheckHandler extends Handler {
        /**
         * Holds the checker weakly, so queued messages do not keep it reachable; handleMessage
         * drops messages once it has been collected.
         */
        private WeakReference<InteractionChecker> checkerRef;

        CheckHandler(InteractionChecker checker) {
            // Bound to the main looper, so checks and listener callbacks run on the UI thread
            // whichever thread created the checker.
            super(Looper.getMainLooper());
            checkerRef = new WeakReference<>(checker);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InteractionChecker checker = checkerRef.get();
            if (checker == null) {
                return;
            }
            if (msg.what == 1 << 12) {
                if (checker.stopped) {
                    return;
                }
                AdLog.debug(checker.tag, "check ad impression");
                // インプレッションを検出できた場合
                if (checker.isVisibleOnScreen()) {
                    AdLog.debug(checker.tag, "ad impressed");
                    // No further check is scheduled after a success, so checking resumes only when
                    // the window becomes VISIBLE again.
                    if (checker.impressed) {
                        if (checker.listener != null) {
                            checker.listener.onImpression(false);
                        }
                    } else {
                        checker.impressed = true;
                        if (checker.listener != null) {
                            checker.listener.onImpression(true);
                        }
                    }
                } else {
                    // Not visible yet: poll again in 1000 ms, continuing until success, a GONE
                    // event, stopped being set, or the checker being collected.
                    sendEmptyMessageDelayed(1 << 12, 1000);
                }
            }
        }
    }

    /**
     * 広告ビューの表示状態の通知リスナー
     */
    interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
