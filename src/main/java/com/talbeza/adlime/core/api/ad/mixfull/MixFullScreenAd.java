/*
 * Public full-screen ad that can show either a banner or a native ad, as a thin wrapper around a
 * MixFullScreenLoader created in the constructor. Every method forwards to that loader, either by
 * calling one of its methods or by reading or writing one of its fields directly (clConfig,
 * legacyFlag, reuseAdapter, adListener). The usual order is to set the unit ID, layouts and
 * listener, then call loadAd, check isReady, show the ad, and call destroy when done.
 */
package com.talbeza.adlime.core.api.ad.mixfull;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.ad.CLConfig;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.manager.MixFullScreenLoader;

/**
 * バナー広告とネイティブ広告を混在させられるフルスクリーン広告。
 * {@link #show(Activity)}, {@link #show(Activity, boolean)}で広告を表示する。
 */
public class MixFullScreenAd {

	/** 処理の委譲先 */
	private MixFullScreenLoader adDelegate;

	/**
	 * コンストラクタ。
	 * @param context コンテキスト
	 */
	public MixFullScreenAd(Context context) {
		// All ad state lives in this loader; the wrapper itself keeps nothing else.
		adDelegate = new MixFullScreenLoader(context);
	}

	/**
	 * 広告ユニットIDを設定する。
	 * @param unitId ユニットID
	 */
	public void setAdUnitId(String unitId) {
		adDelegate.setAdUnitId(unitId);
	}

	/**
	 * cache-limitの値を設定する。
	 * @param limit cache-limitの値
	 */
	public void setCL(int limit) {
		// Forwards to setCacheCount, while the CLConfig overload below assigns the loader's
		// clConfig field directly.
		adDelegate.setCacheCount(limit);
	}

	/**
	 * cache-limit設定を行う。
	 * @param clConfig cache-limit設定
	 */
	public void setCL(CLConfig clConfig) {
		adDelegate.clConfig = clConfig;
	}

	/**
	 * HEを有効にする。
	 */
	@Deprecated
	public void setHE() {
		// Only ever sets legacyFlag to true; nothing here resets it.
		adDelegate.legacyFlag = true;
	}
	
	/**
	 * ネイティブ広告を表示するレイアウトを設定する。
	 * @param layout ネイティブ広告を表示するレイアウト
	 */
	public void setNativeAdLayout(NativeAdLayout layout) {
		// Each of the three overloads calls a different loader setter: fixed layout, policy, or
		// multi-style layout.
		adDelegate.setNativeAdLayout(layout);
	}

	/**
	 * ネイティブ広告を表示するためのレイアウト切り替えポリシーを設定する。
	 * @param policy ネイティブ広告を表示するためのレイアウトを返すポリシー
	 */
	public void setNativeAdLayout(INativeAdLayoutPolicy policy) {
		adDelegate.setNativeAdLayoutPolicy(policy);
	}

	/**
	 * ネイティブ広告をフィードタイプごとに表示するレイアウトを設定する。
	 * @param layout フィードタイプ別に表示するレイアウトセット
	 */
	public void setNativeAdLayout(MultiStyleNativeAdLayout layout) {
		adDelegate.setMultiStyleNativeAdLayout(layout);
	}

	/**
	 * Adapterインスタンスの再利用設定を行う。
	 * @param reuse Adapterの再利用有効化
	 */
	public void setReuseAdapter(boolean reuse) {
		// Written straight into the loader's field, with no setter involved.
		adDelegate.reuseAdapter = reuse;
	}

	/**
	 * このフルスクリーン広告で読み込む対象の広告ネットワークを設定する。
	 * @param configs 配信対象とするネットワーク設定
	 */
	public void setNetworkConfigs(NetworkConfigs configs) {
		adDelegate.setNetworkConfigs(configs);
	}

	/**
	 * 广告加载事件回调接收的listener
	 * @param listener 広告加载事件回调接收listener
	 */
	public void setAdListener(AdListener listener) {
		adDelegate.setAdListener(listener);
	}

	/**
	 * 获取adListener。
	 * @return Listener
	 */
	public AdListener getAdListener() {
		// Reads the loader's adListener field directly.
		return adDelegate.adListener;
	}

	/**
	 * 広告をロードする。
	 */
	public void loadAd() {
		adDelegate.loadAd();
	}

	/**
	 * 広告が表示可能か調べる。
	 * @return 広告が表示可能か
	 */
	public boolean isReady() {
		return adDelegate.isAdReady();
	}

	/**
	 * ロード済みの広告を表示する。
	 * @param parentActivity かぶせるActivity
	 */
	public void show(Activity parentActivity) {
		// Shows the ad without animation.
		show(parentActivity, false);
	}

	/**
	 * ロード済みの広告を表示する。
	 * @param parentActivity かぶせるActivity
	 */
	public void show(Activity parentActivity, boolean enableAnimation) {
		// Passes the Activity on unchanged; the deprecated overloads below pass null in its place.
		adDelegate.showMixFullScreen(parentActivity, enableAnimation);
	}

	/**
	 * 広告表示。
	 */
	@Deprecated
	public void show() {
		show(false);
	}

	/**
	 * 広告表示。
	 */
	@Deprecated
	public void show(boolean enableAnimation) {
		// The loader gets no parent Activity here.
		adDelegate.showMixFullScreen(null, enableAnimation);
	}
	
	@Deprecated
	public Object getRa() {
		// Returns whatever requestAdUnit yields, typed as Object.
		return adDelegate.requestAdUnit();
	}

	/**
	 * 表示可能な状態のLineItemを取得する。
	 * @return 表示可能な状態のLineItem
	 */
	public ILineItem getReadyLineItem() {
		return adDelegate.getReadyLineItem();
	}

	/**
	 * unity
	 * @param unityNativeAdLayout unity広告のレイアウト
	 */
	public void setUnityNativeAdLayout(UnityNativeAdLayout unityNativeAdLayout) {
		adDelegate.setUnityNativeAdLayout(unityNativeAdLayout);
	}

	/**
	 * unity広告をロードする。
	 */
	public void loadAdUnity() {
		// Calls startLoading, not loadAd as the other load method does.
		adDelegate.startLoading();
	}

	/**
	 * 使い終わったインスタンスを破棄する。
	 */
	public void destroy() {
		adDelegate.destroy();
	}
}
