/*
 * Shows an already built ad view full screen in a separate Activity. The static show methods wrap
 * the view, its line item, the back-key flag and an optional close listener in a MixFullAdHolder.
 * They store it in the static holders map under a generated tag and start this Activity with that
 * tag as an Intent extra. onCreate looks the holder up by the tag, moves the view into its own
 * layout and sets up a close button. onDestroy calls the close listener and removes the map entry,
 * so the map is the only link between the caller and the Activity instance.
 */
package com.talbeza.adlime.core.api.ad.mixfull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talbeza.adlime.R;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * バナー広告とネイティブ広告をフルスクリーンで表示するActivity。
 * {@link #showBanner(Context, View, ILineItem, boolean)}, {@link #showBanner(Context, View, ILineItem, boolean, MixFullAdCloseListener)}でバナー広告を、{@link #showNative(Context, View, ILineItem, boolean)}, {@link #showNative(Context, View, ILineItem, boolean, MixFullAdCloseListener)}でネイティブ広告を表示する。
 */
public class MixFullAdActivity extends Activity {

	/**
	 * Intent extra key whose value is the tag under which the holder was stored in holders.
	 */
	public static final String EXTRA_HOLDER_TAG = "extra_holder_tag";

	/**
	 * Written by launch and setMixFullAdHolder, read in onCreate and cleared in onDestroy. An
	 * entry lives from registration until the Activity that used it is destroyed.
	 */
	private static Map<String, MixFullAdHolder> holders = new HashMap<>();

	/**
	 * ネイティブ広告のビューをフルスクリーンで表示する。
	 */
	public static void showNative(Context context, View adView, ILineItem readyLineItem, boolean enableBackButton) {

		// A null listener means onDestroy has no close callback to run.
		showNative(context, adView, readyLineItem, enableBackButton, null);
	}

	/**
	 * ネイティブ広告のビューをフルスクリーンで表示する。
	 * @param context コンテキスト
	 * @param adView 表示するビュー
	 * @param readyLineItem 表示する広告のLineItem
	 * @param enableBackButton バックキーによりActivityを終了するか
	 * @param listener 広告を閉じたときに呼び出されるリスナー
	 */
	public static void showNative(Context context, View adView, ILineItem readyLineItem, boolean enableBackButton, MixFullAdCloseListener listener) {

		// false selects the native path in onCreate, which looks for a close button inside the ad
		// view itself.
		launch(context, adView,false, readyLineItem, enableBackButton, listener);
	}


	/**
	 * バナー広告のビューをフルスクリーンで表示する。
	 */
	public static void showBanner(Context context, View adView, ILineItem readyLineItem, boolean enableBackButton) {

		// A null listener means onDestroy has no close callback to run.
		showBanner(context, adView, readyLineItem, enableBackButton, null);
	}

	/**
	 * バナー広告のビューをフルスクリーンで表示する。
	 * @param context コンテキスト
	 * @param adView 表示するビュー
	 * @param readyLineItem 表示する広告のLineItem
	 * @param enableBackButton バックキーによりActivityを終了するか
	 * @param listener 広告を閉じたときに呼び出されるリスナー
	 */
	public static void showBanner(Context context, View adView, ILineItem readyLineItem, boolean enableBackButton, MixFullAdCloseListener listener) {

		// true selects the banner path in onCreate: a black background, with the default close
		// button kept.
		launch(context, adView,true, readyLineItem, enableBackButton, listener);
	}

	private static void launch(Context context, View adView, boolean isBanner, ILineItem readyLineItem, boolean enableBackButton, MixFullAdCloseListener listener) {

		MixFullAdHolder holder = new MixFullAdHolder();
		holder.view = adView;
		holder.isBanner = isBanner;
		holder.lineItem = readyLineItem;
		holder.enableBack = enableBackButton;
		holder.listener = listener;
		// The tag joins the line item's hash code and the current time in milliseconds, e.g. hash
		// 12345 at 42 ms gives "12345_42". readyLineItem must be non-null here, or hashCode throws
		// a NullPointerException.
		String holderTag = readyLineItem.hashCode() + "_" + System.currentTimeMillis();
		// The holder must be in the map before startActivity, because onCreate finds it only
		// through this tag.
		holders.put(holderTag, holder);

		Intent intent = new Intent(context, MixFullAdActivity.class);
		intent.putExtra(EXTRA_HOLDER_TAG, holderTag);
		// Activity以外のContextからもstartActivityが呼べるようにするため
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Stays null when onCreate ends early because no usable holder was found; onBackPressed and
	 * onDestroy both check for that.
	 */
	protected MixFullAdHolder holder;
	/**
	 * Kept so that onDestroy can remove the same entry that onCreate read.
	 */
	private String holderTag;
	public View mRootLayout;
	public ImageView mCloseImageView;

	/**
	 * Data handed from the static launcher to the Activity. view must be non-null, or the Activity
	 * finishes at once without showing anything.
	 */
	public static class MixFullAdHolder {
		public View view;
		public boolean isBanner;
		public ILineItem lineItem;
		public boolean enableBack;
		@Nullable
		public MixFullAdCloseListener listener;
	}

	/**
	 * Called from onDestroy of the Activity that showed the ad.
	 */
	public interface MixFullAdCloseListener {
		void onClose();
	}

	/**
	 * Registers a holder under a caller-chosen key. It takes effect only if an Intent for this
	 * Activity carries the same key in EXTRA_HOLDER_TAG.
	 */
	public static void setMixFullAdHolder(String key, MixFullAdHolder mixFullAdHolder) {
		holders.put(key, mixFullAdHolder);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// If adding a window flag fails, the error is printed and the ad is still shown.
		try {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}

		setContentView(R.layout.adlime_activity_mixfullad);

		holderTag = getIntent().getStringExtra(EXTRA_HOLDER_TAG);
		MixFullAdHolder mixFullAdHolder = holders.get(holderTag);
		// A missing tag, an entry that was already removed, or a holder without a view ends the
		// Activity. The holder field then stays null.
		if (mixFullAdHolder == null || mixFullAdHolder.view == null) {
			finish();
			return;
		}
		holder = mixFullAdHolder;
		View adView = holder.view;
		// A View can have only one parent, so the ad view is detached first; otherwise the addView
		// at the end would throw an IllegalStateException.
		ViewUtil.removeFromParent(adView);

		mRootLayout = findViewById(R.id.layout_root);
		LinearLayout adViewLayout = findViewById(R.id.layout_adview);
		mCloseImageView = findViewById(R.id.imageview_close);

		// 閉じるボタン
		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		if (holder.isBanner){
			adViewLayout.setBackgroundColor(0xFF000000);
		} else {
			// ネイティブ広告のレイアウトに専用の閉じるボタンがあれば、デフォルトの閉じるボタンを隠してそちらを使う
			View closeButtonView = null;
			// If the lookup fails, the error is printed and the default close button is kept.
			try {
				closeButtonView = adView.findViewById(R.id.adlime_native_mixfull_close);
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
			// A close button in the native layout hides the default one; both finish the Activity
			// in the same way.
			if (closeButtonView != null) {
				mCloseImageView.setVisibility(View.GONE);
				closeButtonView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		}

		// The view is added only after the close handling is chosen, so it ends up in the layout
		// whichever branch ran.
		adViewLayout.addView(adView);
	}

	@Override
	public void onBackPressed() {
		// With enableBack false, or with no holder, the back key is ignored and only a close
		// button can end the Activity.
		if (holder != null && holder.enableBack) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs for the close button and for the back key alike. It does not run after an early
		// finish in onCreate, because holder is then null.
		if (holder != null && holder.listener != null) {
			holder.listener.onClose();
		}
		// Drops the static reference to the holder's view and listener. It runs even when holder
		// is null.
		holders.remove(holderTag);
	}
}
