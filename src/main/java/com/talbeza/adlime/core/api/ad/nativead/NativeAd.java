/*
 * Public native ad that forwards every call to a NativeAdapter created in its constructor. Setters
 * configure the unit ID, the layout (fixed, policy-based or multi-style), the networks and the
 * listener. After loadAd and isReady, one of the getAdView overloads returns the view to place on
 * screen, and each overload may return null. destroy is forwarded so the adapter can release the
 * instance.
 */
package com.talbeza.adlime.core.api.ad.nativead;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.manager.NativeAdapter;

/**
 * ネイティブ広告。
 */
public class NativeAd {

	/** 処理の委譲先 */
	private NativeAdapter adDelegate;

	/**
	 * コンストラクタ。
	 * @param context コンテキスト
	 */
	public NativeAd(Context context) {
		// All ad state lives in this adapter; the wrapper keeps no other fields.
		adDelegate = new NativeAdapter(context);
	}

	/**
	 * 広告ユニットIDを設定する
	 * @param unitId 広告ユニットID
	 */
	public void setAdUnitId(String unitId) {
		adDelegate.setAdUnitId(unitId);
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
	 * ネイティブ広告を表示するためのレイアウト設定を行う
	 *
	 * @param layout {@link NativeAdLayout}のインスタンス
	 */
	public void setNativeAdLayout(NativeAdLayout layout) {
		adDelegate.setNativeAdLayout(layout);
	}

	/**
	 * ネイティブ広告を表示するためのレイアウト切り替えポリシーを設定する。
	 * @param policy ネイティブ広告を表示するためのレイアウトを返すポリシー
	 */
	public void setNativeAdLayout(INativeAdLayoutPolicy policy) {
		// The policy form forwards to setAdLayoutPolicy, a different setter from the fixed-layout
		// and multi-style overloads.
		adDelegate.setAdLayoutPolicy(policy);
	}

	/**
	 * ネイティブ広告を表示するためのレイアウト切り替え設定を行う。
	 * フィードタイプ別のレイアウトを行う。
	 * @param layout フィードタイプ別に表示するレイアウトセット
	 */
	public void setNativeAdLayout(MultiStyleNativeAdLayout layout) {
		adDelegate.setMultiStyleNativeAdLayout(layout);
	}

	/**
	 * このネイティブ広告で読み込む対象の広告ネットワークを設定する。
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
		// Reads the adapter's adListener field directly.
		return adDelegate.adListener;
	}

	/**
	 * ネイティブ広告のロードを開始する。
	 */
	public void loadAd() {
		adDelegate.loadAd();
	}

	/**
	 * 現在ネイティブ広告が表示できるか調べる
	 * @return 現在ネイティブ広告が表示できるか
	 */
	public boolean isReady() {
		return adDelegate.isAdReady();
	}

	/**
	 * Unlike the other overloads, this takes neither a context nor a layout and returns the result
	 * of requestAdUnit.
	 */
	public @Nullable View getAdView() {
		return adDelegate.requestAdUnit();
	}

	/**
	 * ネイティブ広告を表示するビューを生成する。
	 * <p>
	 * 他にもレイアウトごとの広告の生成方法がある：{@link #getAdView(NativeAdLayout)}, {@link #getAdView(Context, NativeAdLayout)}
	 *
	 * @param context コンテキスト
	 * @return 広告表示View
	 */
	public @Nullable View getAdView(Context context) {
		return adDelegate.getAdView(context);
	}

	/**
	 * Passes an explicit layout for this call only.
	 */
	public @Nullable View getAdView(NativeAdLayout layout) {
		return adDelegate.getAdView(layout);
	}

	/**
	 * Passes both a context and an explicit layout to the adapter.
	 */
	public @Nullable View getAdView(Context context, NativeAdLayout layout) {
		return adDelegate.getAdView(context, layout);
	}

	/**
	 * 表示可能な状態の広告LineItemを取得する。
	 *
	 * @return 表示可能な状態の広告LineItem
	 */
	public @Nullable ILineItem getReadyLineItem() {
		return adDelegate.getReadyLineItem();
	}

	/**
	 * 使い終わったインスタンスを破棄する。
	 */
	public void destroy() {
		adDelegate.destroy();
	}
}
