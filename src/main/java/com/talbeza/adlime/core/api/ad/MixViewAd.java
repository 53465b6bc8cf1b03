/*
 * Native-ad handle that forwards every call to a UnityAdapter created in the constructor. Layout
 * can be supplied in three ways: each setNativeAdLayout overload goes to a different adapter
 * setter, and getAdView can also take a layout per call. The Unity-named methods size, show, move
 * and hide a UnityWindowView held by the adapter as popView. Positions are given as a single
 * position code, as absolute x and y, or as a code plus x and y.
 */
package com.talbeza.adlime.core.api.ad;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.manager.UnityAdapter;
import com.talbeza.adlime.core.internal.manager.UnityHideTask;
import com.talbeza.adlime.core.internal.manager.UnityWindowView;

/**
 * AdLime MixViewを使用するためのAPIを提供するクラスです。
 */
public class MixViewAd {
    private UnityAdapter delegate;

    /**
     * コンストラクタ。
     *
     * @param context   {@link Context}
     */
    public MixViewAd(Context context) {
        // Every method below depends on this adapter; MixViewAd holds no other state.
        delegate = new UnityAdapter(context);
    }

    /**
     *  広告ユニットIDをセットします。
     *
     * @param adUnitId  広告ユニットID
     */
    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    @Deprecated
    public void setHE() {
        delegate.legacyFlag = true;
    }

    /**
     * ネイティブ広告のレイアウト情報をセットします。
     *
     * @param nativeAdLayout ネイティブ広告のレイアウト情報
     */
    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        delegate.setNativeAdLayout(nativeAdLayout);
    }
    /**
     * ネイティブ広告のレイアウトポリシーをセットします。
     *
     * @param nativeAdLayout ネイティブ広告のレイアウトポリシー
     */
    public void setNativeAdLayout(INativeAdLayoutPolicy nativeAdLayout) {
        // Shares its name with the overloads around it but goes to setAdLayoutPolicy. The static
        // type of the argument picks the adapter setter at compile time.
        delegate.setAdLayoutPolicy(nativeAdLayout);
    }

    /**
     * 複数スタイルのネイティブ広告のレイアウト情報をセットします。
     *
     * @param multiStyleNativeAdLayout 複数スタイルのネイティブ広告のレイアウト情報
     */
    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        delegate.setMultiStyleNativeAdLayout(multiStyleNativeAdLayout);
    }

    /**
     * {@link NetworkConfigs}でネットワークごとの広告表示設定をセットします。
     *
     * @param networkConfigs ネットワークごとの広告表示設定
     */
    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        delegate.setNetworkConfigs(networkConfigs);
    }

    /**
     * MixViewのイベントリスナーを登録します。
     *
     * @param listener 各種コールバックを受け取るリスナー
     */
    public void setAdListener(AdListener listener) {
        delegate.setAdListener(listener);
    }

    public AdListener getAdListener() {
        return delegate.adListener;
    }

    /**
     * 広告の読み込みを行います。
     */
    public void loadAd() {
        delegate.loadAd();
    }

    public boolean isReady() {
        return delegate.isAdReady();
    }

    /**
     * @return 広告View.{@link View}
     */
    public View getAdView() {
        // The no-argument form returns the View from requestAdUnit without passing any layout.
        return delegate.requestAdUnit();
    }

    public View getAdView(Context context) {
        // Passes null for the layout. getAdView(NativeAdLayout) instead uses the adapter's
        // one-argument overload, which takes no context.
        return delegate.getAdView(context, null);
    }

    /**
     * @param nativeAdLayout <{@link NativeAdLayout}>
     */
    public View getAdView(NativeAdLayout nativeAdLayout) {
        return delegate.getAdView(nativeAdLayout);
    }

    public View getAdView(Context context, NativeAdLayout nativeAdLayout) {
        return delegate.getAdView(context, nativeAdLayout);
    }

    @Deprecated
    public Object getRa() {
        // Returns the adapter's startLoading result typed only as Object.
        return delegate.startLoading();
    }

    /**
     * @return <{@link ILineItem}>
     */
    public ILineItem getReadyLineItem() {
        return delegate.getReadyLineItem();
    }

    /**
     * AdLime MixView 障害物広告に対して広告を読み込みます。
     */
    public void loadAdUnity() {
        // Calls scheduleRetry, not loadAd, so this Unity load takes a different adapter path from
        // loadAd above.
        delegate.scheduleRetry();
    }

    public void setUnityWidth(int pixel) {
        // Pixel sizes are set through two separate calls, one per dimension.
        delegate.setUnityWidth(pixel);
    }

    public void setUnityHeight(int pixel) {
        delegate.setUnityHeight(pixel);
    }

    public void setUnityNativeAdLayout(com.talbeza.adlime.core.api.ad.nativead.layout.UnityNativeAdLayout config) {
        delegate.setUnityNativeAdLayout(config);
    }

    /**
     * AdLime MixView 障害物広告機能を表示します。
     *
     * @param unityPosition 表示位置
     */
    public void showUnity(int unityPosition) {
        delegate.showUnity(unityPosition);
    }

    /**
     * AdLime MixView 障害物広告機能を表示します。
     *
     * @param posX
     * @param posY
     */
    public void showUnity(int posX, int posY) {
        delegate.showUnityAt(posX, posY);
    }

    /**
     * AdLime MixView 障害物広告機能を表示します。
     *
     * @param x
     * @param y
     */
    public void showUnityRelative(int unityPosition, int x, int y) {
        delegate.showUnityRelative(unityPosition, x, y);
    }

    /**
     * AdLime MixView 障害物広告機能を非表示にします。
     */
    public void hideUnity() {
        UnityWindowView windowView = delegate.popView;
        LogUtil.d("UnityWindowView", "hide");
        // Hiding is wrapped in a UnityHideTask bound to the adapter's popView and handed to that
        // view's runOnMainThread instead of running here. popView is read at call time.
        windowView.runOnMainThread(new UnityHideTask(windowView));
    }

    /**
     * AdLime MixView 障害物広告機能の表示位置を変更します。
     *
     * @param unityPosition 表示位置
     */
    public void setPositionUnity(int unityPosition) {
        // Changing the position by code goes through showUnityByCode, a different adapter method
        // from the showUnity that showUnity(int) uses.
        delegate.showUnityByCode(unityPosition);
    }

    /**
     * AdLime MixView 障害物広告機能の表示位置を変更します。
     *
     * @param posX
     * @param posY
     */
    public void setPositionUnity(int posX, int posY) {
        // Moves to an absolute position. The code-plus-x-y form below goes to
        // setPositionUnityByCode instead.
        delegate.setPositionUnity(posX, posY);
    }

    /**
     * AdLime MixView 障害物広告機能の表示位置を変更します。
     *
     * @param x
     * @param y
     */
    public void setPositionUnityRelative(int unityPosition, int x, int y) {
        delegate.setPositionUnityByCode(unityPosition, x, y);
    }

    public void destroy() {
        delegate.destroy();
    }
}
