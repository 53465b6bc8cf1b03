package com.talbeza.adlime.core.api.ad.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * {@link LifecycleListener}の全てのメソッドが何もしない簡易実装のクラス。
 * ライフサイクルイベントに対応するメソッドを柔軟にオーバーライド出来る。
 */
public class SimpleLifecycleListener implements LifecycleListener {
	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onCreate(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onStart(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onRestart(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onResume(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onPause(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onStop(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onDestroy(@NonNull Activity activity) {

	}

	/**
	 * {@inheritDoc}
	 *
	 * @param activity 対象となるActivity
	 */
	@Override
	public void onBackPressed(@NonNull Activity activity) {

	}
}
