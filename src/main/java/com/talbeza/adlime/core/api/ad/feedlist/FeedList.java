/*
 * Public facade over a single NativeFeedManager created from the given Context. Each setter,
 * loadAd, isReady, getReadyLineItem, getFeedList and destroy delegates to that manager. setCount,
 * setHE and getAdListener touch its fields directly. Settings such as the ad unit ID, count,
 * layout, network configs and listener are handed to the manager here. loadAd then starts loading,
 * isReady reports the manager's ready state, and getFeedList returns the manager's Feed objects.
 */
package com.talbeza.adlime.core.api.ad.feedlist;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.FeedAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.manager.NativeFeedManager;

import java.util.List;

/**
 * Native Ad feed(Native Ad List)のAPIです。
 */

public class FeedList {


    private NativeFeedManager controller;

     public FeedList(Context context) {
        controller = new NativeFeedManager(context);
    }

    /**
     * 広告ユニットIDを設定します。
     * @param adUnitId
     */
    public void setAdUnitId(String adUnitId) {
        controller.setAdUnitId(adUnitId);
    }

   	/**
   	 * フィードの数を設定します。
   	 * @param count フィードの表示数
   	 */
   	public void setCount(final int count) {
   	    // Writes the manager's feedCount field directly with no check here, so zero or negative
   	    // counts are passed on as given.
   	    controller.feedCount = count;
   	}

    /**
     *
     * フィードの表示に使う{@link NativeAdLayout}をセットします。
     *
     * @param layout 表示に使うレイアウト
     */
    public void setNativeAdLayout(NativeAdLayout layout) {
        // The three setNativeAdLayout overloads are picked by the argument's compile-time type.
        // Each goes to a different manager setter: a plain layout, a layout policy, or a
        // multi-style layout.
        controller.setNativeAdLayout(layout);
    }

    /**
     *
     * フィードの表示に使うレイアウトを選ぶ{@link INativeAdLayoutPolicy}をセットします。
     *
     * @param layout 表示に使うレイアウトのポリシー
     */
    public void setNativeAdLayout(INativeAdLayoutPolicy layout) {
        controller.setLayoutPolicy(layout);
    }

    /**
     *
     * フィードの表示に使う{@link MultiStyleNativeAdLayout}をセットします。
     *
     * @param layout 表示に使うレイアウト
     */
    public void setNativeAdLayout(MultiStyleNativeAdLayout layout) {
        controller.setMultiStyleNativeAdLayout(layout);
    }

   	/**
   	 * HEフラグを有効にします。
   	 */
   	@Deprecated
   	public void setHE(){
   		// Sets the manager's legacyFlag field directly. Nothing in this class clears it again.
   		controller.legacyFlag = true;
   	}

   	/**
   	 * ネットワークごとの設定を指定します。
   	 */
   	public void setNetworkConfigs(NetworkConfigs networkConfig){
   		controller.setNetworkConfigs(networkConfig);
   	}

    /**
     * リスナーを設定
     *
     * @param listener
     */
    public void setAdListener(FeedAdListener listener) {
        controller.setFeedAdListener(listener);
    }

    /**
     * ネイティブフィードの広告イベントをリスンする{@link FeedAdListener}を返します。
     *
     * @return {@link FeedAdListener}
     */
    public FeedAdListener getAdListener() {
        // Reads the manager's feedAdListener field rather than a value kept here, so it reflects
        // whatever the manager currently holds.
        return controller.feedAdListener;
    }

    public void loadAd() {
        controller.loadAd();
    }

    public boolean isReady() {
        return controller.isAdReady();
    }
    public ILineItem getReadyLineItem() {
        return controller.getReadyLineItem();
    }


    /**
     *
     * フィードの一覧を返します
     *
     * @return フィードリスト
     */
    public List<Feed> getFeedList() {
        return controller.getFeedList();
    }

    /**
     * フィードリストを破棄します。
     */
    public void destroy(){
        controller.destroy();
    }


}
