/*
 * Detects ad impressions and attaches click listeners to ad views. checkImpression adds a
 * zero-size probe view to the container. When the probe's window becomes visible, a check is
 * queued on a main-looper handler, which tests the container's parent, visibility, alpha, screen
 * position and the screen state. A failing check re-queues itself every 100 ms until it passes,
 * and then onImpression fires once per checkImpression call. The probe also forwards onVisible and
 * onHiden. The container, listener and the impressed and destroyed flags are shared by the probe
 * callback and the handler, and destroy stops the checks.
 */
package com.talbeza.adlime.core.api.ad.interaction;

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

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 画面上の広告Viewに対するインプレッションや、クリックを監視するクラスです
 *
 * このクラスのcheckClickメソッドで、広告が表示されたViewに
 * AOS標準のOnClickListenerをセットします。
 *
 * このクラスのcheckImpressionメソッドで、表示対象のViewGroupに監視Viewを追加します。
 * このViewはViewGroupのWindowの表示状態を監視するViewです。
 */
public class InteractionChecker {

	/**
	 * ViewGroupのWindowの表示状態を受け取るリスナーです。
	 *
	 */
	interface WindowVisibilityListener {
		/**
         * ViewGroupのWindowの表示状態
         *
         * @param visibility View.GONE, View.INVISIBLE, or View.VISIBLE
         */
        void onWindowVisibilityChanged(int visibility);
	}

	private final String tag = "InteractionChecker";
	/**
	 * Reset by each checkImpression call and set by the handler on the first passing check, so
	 * onImpression fires at most once per call.
	 */
	private boolean impressed;
    /**
     * Set by destroy and never cleared, so the handler ignores every later check, even after a new
     * checkImpression call.
     */
    private boolean destroyed;

	private Handler handler;

	private Context context;
	private ViewGroup container;

	private ImpressionListener listener;
	private View probe;

	public InteractionChecker(Context ctx){
		context = ctx;
		// InnerHandler keeps only a weak reference to this checker, so queued messages do not keep
		// it alive.
		handler = new InnerHandler(this);
	}

	/**
	 * 表示対象のviewGroupにWindowの表示状態を監視するviewを追加して
	 * WindowVisibilityListenerを呼び出すタイミングをimpressionListenerに伝えてあげることで、
	 * インプレッションを判定できるようにするメソッドです。
	 *
	 * ImpressionListener#onVisible(), ImpressionListener#onHiden()のイベントはこのviewGroupに限定します。
	 *
	 * @param layout 表示対象のViewGroup
	 * @param impressionListener 表示状態を受け取るリスナー
	 */
	public void checkImpression(final ViewGroup layout, ImpressionListener impressionListener){
		if(layout==null||impressionListener==null) return;
		this.impressed = false;
		this.container = layout;
		this.listener = impressionListener;

		View v = probe = new CheckWindowVisibilityView(layout.getContext(),new WindowVisibilityListener() {
			@Override
			public void onWindowVisibilityChanged(int visibility) {
		    	// Drops callbacks from a probe whose container was replaced by a later
		    	// checkImpression call on this checker.
		    	if (container != layout) return;
		    	if(visibility == View.VISIBLE) {
		    		if (handler != null) {
		    			handler.removeMessages(InnerHandler.CHECK_VISIBLEABLE);
		    			// Removing first keeps at most one pending check. The zero delay runs the
		    			// first check on a later main-looper pass instead of inside this callback.
		    			handler.sendEmptyMessageDelayed(InnerHandler.CHECK_VISIBLEABLE, 0);
		    		}
		    		if (listener != null) listener.onVisible();
		    	} else {
		    		if (handler != null) handler.removeMessages(InnerHandler.CHECK_VISIBLEABLE);
		    		if (listener != null) listener.onHiden();
		    	}
			}
		});

		// Only the first earlier probe found in this layout is removed, whichever checker added
		// it, so repeated calls on the same layout do not stack probes.
		View ov = null;
		int len = layout.getChildCount();
		for(int i=0;i<len;i++){
			View r = layout.getChildAt(i);
			if(r instanceof CheckWindowVisibilityView){
				ov = r;
				break;
			}
		}
		if(ov!=null) layout.removeView(ov);
		// Zero-size params keep the probe from taking space. It only needs to be attached to get
		// window visibility callbacks.
		layout.addView(v,new ViewGroup.LayoutParams(0,0));

	}

	/**
	 * @deprecated use {@link InteractionChecker#checkClick(List, View.OnClickListener)}
	 *
	 * メイン画像とCallTOAction部分のクリックを検知するために、OnClickListenerを配置します。
	 *
	 * @param mainImageOrVideo 広告の画像又はビデオのView
	 * @param callToAction CallToAction部分のView
	 * @param clicker クリック処理
	 */
	@Deprecated
	public void checkClick(View mainImageOrVideo, List<View> callToAction, View.OnClickListener clicker) {
		checkClick(mainImageOrVideo,clicker);
		if(callToAction!=null&&!callToAction.isEmpty()){
			for(View v:callToAction) checkClick(v,clicker);
		}
	}

	/**
	 * 指定されたViewにクリックのリスナーを設定
	 * @param clickableViews タッチを監視するViewのリスト
	 * @param clicker クリック処理
	 */
	public void checkClick(List<View> clickableViews, View.OnClickListener clicker) {

		if(clickableViews!=null&&!clickableViews.isEmpty()){
			for(View v:clickableViews) checkClick(v,clicker);
		}
	}

	/**
	 * 指定されたViewとその子Viewにクリックのリスナーを設定
	 * @param clickableView タッチを監視するView
	 * @param clicker クリック処理
	 */
	public void checkClick(View clickableView, View.OnClickListener clicker) {
		if(clickableView==null||clicker==null) return;
		// A ViewGroup gets the listener itself and, recursively, on every descendant, so a tap on
		// any child reaches clicker.
		if(clickableView instanceof ViewGroup){
			clickableView.setOnClickListener(clicker);
			ViewGroup g = (ViewGroup)clickableView;
			int len = g.getChildCount();
			for(int i=0;i<len;i++){
				View v = g.getChildAt(i);
				checkClick(v,clicker);
			}
		} else {
			clickableView.setOnClickListener(clicker);
		}
	}


	/**
	 * 画面上の表示判定
	 */
	private boolean isViewVisible() {
		if(context==null) return false;
		if(container==null) return false;

		//親がない場合。。GONEの一種
		if(container.getParent()==null) return false;

		//VisibilityがVisible以外、表示されていない
		if(container.getVisibility()!=View.VISIBLE) return false;

		//透明度が0.9未満の場合、表示していない
		if(Build.VERSION.SDK_INT>=11){
			if(container.getAlpha()<0.9f) return false;
		}


		//大きさをチェック
		int w = container.getWidth();
		int h = container.getHeight();

		//位置をチェック
        int[] locGlobal = new int[2];

        // A NullPointerException from getLocationOnScreen is treated as not visible.
        try {
	        container.getLocationOnScreen(locGlobal);
        } catch(NullPointerException e) {
        	return false;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if(locGlobal[0] < 0 || metrics.widthPixels - locGlobal[0] < w) return false;
        // The view may stick out vertically by up to 99% of its height. For h = 200, offset = 198,
        // so a top of -198 passes and -199 fails, and the bottom may extend 198 px past the
        // screen. Horizontally, the full width must lie on screen.
        int offset = (int)(h*99.0/100.);
        if(locGlobal[1] < 0 &&  Math.abs(locGlobal[1]) > offset) return false;
        if(locGlobal[1]+h - metrics.heightPixels > offset) return false;

        //画面がオフまたはロックされている場合は表示とみなさない
        return isScreenOn(context);
	}

    /**
     * 画面がオンかつロックされていないかをチェック
     */
    public static boolean isScreenOn(Context ctx) {
    	try {
	        PowerManager powermanager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
	        if (powermanager != null && !powermanager.isScreenOn()) return false;
	        KeyguardManager keyguardmangaer = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
	        // Visible means the screen is on and the keyguard is not restricting input. A missing
	        // PowerManager is skipped, and a missing KeyguardManager counts as unlocked.
	        return keyguardmangaer == null || !keyguardmangaer.inKeyguardRestrictedInputMode();
    	} catch(Exception|Error e) {
    	}
    	// Any Exception or Error from the system services also yields false.
    	return false;
    }

	/**
	 * 管理の解除
	 */
	public void destroy() {
		// Stops reporting and removes the probe view. The click listeners stay attached.
		this.destroyed = true;
		this.listener = null;
		// Drops pending checks. The destroyed flag also stops a check that is already running from
		// re-queuing itself.
		if (handler != null) handler.removeMessages(InnerHandler.CHECK_VISIBLEABLE);
		if (container != null && probe != null) container.removeView(probe);
	}

	/**
	 *
	 * 表示判定を行うハンドラークラス
	 *
	 */
	static class InnerHandler extends Handler {

		private static final int CHECK_VISIBLEABLE = 4096;

		private WeakReference<InteractionChecker> checkerRef;

		/**
		 * コンストラクタ
		 * @param checker
		 */
		InnerHandler(InteractionChecker checker) {
			// Bound to the main looper, so checks read the container's view state on the UI thread
			// whichever thread built the checker.
			super(Looper.getMainLooper());
			checkerRef = new WeakReference<InteractionChecker>(checker);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			InteractionChecker checker = checkerRef.get();
			if(checker==null) return;
			if(msg.what == CHECK_VISIBLEABLE && !checker.destroyed){
				// A passing check ends the loop without re-queuing. Later visible transitions
				// start new checks, but the impressed flag keeps onImpression from firing again.
				if(checker.isViewVisible()){
					if (!checker.impressed) {
						checker.impressed = true;
						if (checker.listener != null) checker.listener.onImpression();
					}
				} else {
					//表示されるまで100ms毎に再判定
					sendEmptyMessageDelayed(CHECK_VISIBLEABLE, 100);
				}
			}
		}
	}

	/**
	 * ViewGroupのWindowの表示状態を監視するViewクラスです。
	 *
	 *
	 */
	class CheckWindowVisibilityView extends View {

		private WindowVisibilityListener listener;

		public CheckWindowVisibilityView(Context context, WindowVisibilityListener listener) {
			super(context);
			this.listener = listener;
		}

		@Override
		protected void onWindowVisibilityChanged(int visibility) {
	        super.onWindowVisibilityChanged(visibility);
	        // Passes the framework's window visibility change for the window holding the probe on
	        // to the checker's callback.
	        if(listener!=null) listener.onWindowVisibilityChanged(visibility);
		}

	}

}
