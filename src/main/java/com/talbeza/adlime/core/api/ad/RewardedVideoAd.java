/*
 * Rewarded-video handle that forwards to a RewardedVideoAdapter made in the constructor. It
 * mirrors InterstitialAd's methods but takes a RewardedVideoAdListener. It also defines
 * RewardItem, a type and amount pair that cannot change, and the deprecated RewardInData, which
 * holds a user id and a currency.
 */
package com.talbeza.adlime.core.api.ad;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.manager.RewardedVideoAdapter;

/**
 * リワード広告を表示するためのAPIを提供するクラスです。
 */
public class RewardedVideoAd {
    private RewardedVideoAdapter delegate;

    public RewardedVideoAd(Context context) {
        delegate = new RewardedVideoAdapter(context);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    public void setCL(int countPerLineItem) {
        delegate.setCacheCount(countPerLineItem);
    }

    public void setCL(CLConfig clConfig) {
        delegate.clConfig = clConfig;
    }

    @Deprecated
    public void setHE() {
        delegate.legacyFlag = true;
    }

    public void setNetworkConfigs(NetworkConfigs configs) {
        delegate.setNetworkConfigs(configs);
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        delegate.setAdListener(adListener);
    }

    public RewardedVideoAdListener getAdListener() {
        // The cast succeeds for any listener set through setAdListener here, and null passes
        // through as null. A different AdListener type stored in the shared field would throw
        // ClassCastException.
        return (RewardedVideoAdListener) delegate.adListener;
    }

    public void loadAd() {
        delegate.loadAd();
    }

    public boolean isReady() {
        return delegate.isAdReady();
    }

    @Deprecated
    public void show() {
        // show() with no arguments binds to this overload rather than to show(int...). The result
        // of requestAdUnit is dropped.
        delegate.requestAdUnit();
    }

    public void show(Activity activity) {
        delegate.show(activity);
    }

    @Deprecated
    public void show(int... networkId) {
        delegate.showWithNetworkIds(networkId);
    }

    public ILineItem getReadyLineItem() {
        return delegate.getReadyLineItem();
    }

    public void destroy() {
        delegate.destroy();
    }

    /**
     * リワードの種類と量を表します。
     */
    public static class RewardItem {
        /**
         * Set once in the constructor with no setters, so a RewardItem never changes after
         * creation.
         */
        private String type;
        private int amount;

        public RewardItem(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "RewardItem type is " + type + ", amount is " + amount;
        }
    }

    /**
     * ユーザーIDと通貨を表します。
     */
    @Deprecated
    public static class RewardInData {
        /**
         * The constructor always overwrites these initializers, so a null argument is stored as
         * null.
         */
        private String userId = "";
        private String currency = "";

        public RewardInData(String userId, String currency) {
            this.userId = userId;
            this.currency = currency;
        }

        public String getUserId() {
            return userId;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
