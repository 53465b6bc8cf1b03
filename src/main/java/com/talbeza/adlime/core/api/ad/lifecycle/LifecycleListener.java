package com.talbeza.adlime.core.api.ad.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Activityのライフサイクルを監視するためのリスナー。
 * ライフサイクルイベント発生時に対応するメソッドが呼び出される。
 */
public interface LifecycleListener {

	/**
	 * Activityの{@link Activity#onCreate(android.os.Bundle)}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onCreate(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onStart()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onStart(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onRestart()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onRestart(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onResume()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onResume(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onPause()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onPause(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onStop()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onStop(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onDestroy()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onDestroy(@NonNull Activity activity);

	/**
	 * Activityの{@link Activity#onBackPressed()}を検知したときに呼び出される。
	 *
	 * @param activity 対象となるActivity
	 */
	void onBackPressed(@NonNull Activity activity);
}
