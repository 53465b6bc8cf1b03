package com.talbeza.adlime.core.api.ad.feedlist;

import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.custom.CustomFeedList;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ネイティブフィードのAPIです。
 * ネイティブフィードの表示用ラッピングViewの取得と、ネイティブフィードから
 * テキスト広告の文字列を取り出すことができます。
 * <p>
 * ネイティブフィードの配信状況に応じて
 * {@link FeedList#isReady()}の値がtrueになり、{@link FeedList#getFeedList()}
 * から生成された各Feedインスタンスは、ネイティブフィードの状態に応じて
 * ネイティブフィードをラップしたViewを返します。
 * </p>
 */
public class Feed<T> {

    /**
     * Filled lazily by getFeedData() or set through setFeedData(). It stays null until then, and
     * the deprecated setters below need it non-null.
     */
    private FeedData feedData;
    private T originData;
    private CustomFeedList<T> feedList;
    /**
     * Weak so the cached view can be collected; getView() asks feedList again once the reference
     * is cleared.
     */
    private WeakReference<View> cachedView;


    public Feed(CustomFeedList<T> feedList, T originData) {
        this.feedList = feedList;
        this.originData = originData;
    }

    /**
     * Use the setters of {@link FeedData}
     */
    @Deprecated
    public void setFeedData(FeedData fd) {
        // A null argument is ignored and the current data is kept.
        if (fd != null) this.feedData = fd;
    }

    /**
     * Returns cached data, or asks feedList once. If both are null, a fresh FeedData is returned
     * but not stored, so edits to it are lost and the next call asks feedList again.
     */
    public FeedData getFeedData() {

        if (feedData != null) return feedData;

        if (feedList != null) feedData = feedList.innerGetFeedData(originData);

        if (feedData != null) return feedData;
        return new FeedData();

    }

    public View getView() {
        // The cached view is reused only while the weak reference still holds it.
        if (cachedView != null && cachedView.get() != null) return cachedView.get();

        if (feedList != null) {
            View view = feedList.innerGetView(originData);
            // A null view is not cached, so the next call asks feedList again.
            if (view != null) cachedView = new WeakReference<>(view);
            return view;
        }

        return null;

    }

    /**
     * Unlike getView(), this always asks feedList for a new view and never touches the cache.
     */
    public View getView(@NonNull NativeAdLayout adLayout) {

        if (feedList != null) {
            View view = feedList.innerGetView(originData, adLayout);
            return view;
        }

        return null;
    }

    public void updateView(NativeAdLayout adLayout) {

        // Assumes feedList is non-null, unlike getView().
        feedList.innerGetView(originData, adLayout);

    }

    public View getAdLimeLoaderView(NativeAdLayout adLayout) {
        return feedList.innerGetView(originData, adLayout);
    }

    public void updateAdLimeLoaderView(NativeAdLayout adLayout) {

        feedList.innerGetView(originData, adLayout);


    }




    public FeedType getType() {
        if (feedList != null)
            return feedList.getFeedType(originData);
        return FeedType.UNKNOWN;
    }

    public T getOriginData() {
        return originData;
    }



    /**
     * Matches by identity (==), not equals(). A null data or an empty or null list returns null.
     */
    public static <D> Feed<D> findFeed(D data, List<Feed<D>> feedList) {
        if (data == null || feedList == null || feedList.isEmpty()) return null;
        for (Feed f : feedList) {

            // 同じインスタンスのみを対象とする
            if (f != null && f.originData == data) return f;
        }
        return null;
    }

    /**
     * Use {@link FeedData#setTitle}
     * 広告文字列のタイトルデータを設定します。
     *
     * @param value タイトルデータ
     */
    @Deprecated
    public void setTitle(String value) {
        // Requires feedData to be set by getFeedData() or setFeedData() first. The same applies to
        // every deprecated setter below.
        feedData.setTitle(value);
    }

    /**
     * Use {@link FeedData#setSubTitle}
     * 広告文字列のサブタイトルデータを設定します。
     *
     * @param value サブタイトルデータ
     */
    @Deprecated
    public void setSubTitle(String value) {
        feedData.setSubTitle(value);
    }

    /**
     * Use {@link FeedData#setBody}
     * 広告文字列の本文データを設定します。
     *
     * @param value 本文データ
     */
    @Deprecated
    public void setBody(String value) {
        feedData.setBody(value);
    }

    /**
     * Use {@link FeedData#setAdvertiser}
     * 広告主データを設定します。
     *
     * @param value 広告主データ
     */
    @Deprecated
    public void setAdvertiser(String value) {
        feedData.setAdvertiser(value);
    }

    /**
     * Use {@link FeedData#setCallToAction}
     * Call To Actionデータを設定します。
     *
     * @param value Call To Actionデータ
     */
    @Deprecated
    public void setCallToAction(String value) {
        feedData.setCallToAction(value);
    }

    /**
     * Use {@link FeedData#setPkgName}
     * 対象アプリのパッケージ名を設定します。
     *
     * @param value 対象アプリのパッケージ名
     */
    @Deprecated
    public void setPkgName(String value) {
        feedData.setPkgName(value);
    }


    /**
     * Use {@link FeedData#setIconUrl}
     * アイコンURLを設定します。
     *
     * @param value アイコンURL
     */
    @Deprecated
    public void setIconUrl(String value) {
        feedData.setIconUrl(value);
    }

    /**
     * Use {@link FeedData#setImageUrl}
     * サムネイルURLを設定します。
     *
     * @param value サムネイルURL
     */
    @Deprecated
    public void setImageUrl(String value) {
        feedData.setImageUrl(value);
    }

    /**
     * Use {@link FeedData#setVideoUrl}
     * ビデオURLを設定します。
     *
     * @param value ビデオURL
     */
    @Deprecated
    public void setVideoUrl(String value) {
        feedData.setVideoUrl(value);
    }


    /**
     * Use {@link FeedData#setClickUrl}
     * フィードのクリックURLを設定します。
     *
     * @param value フィードのクリックURL
     */
    @Deprecated
    public void setClickUrl(String value) {
        feedData.setClickUrl(value);
    }

    /**
     * Use {@link FeedData#setRating}
     * 評価スコアを設定します。
     *
     * @param value 評価スコア
     */
    @Deprecated
    public void setRatinig(String value) {
        feedData.setRating(value);
    }

    /**
     * Use {@link FeedData#setPrice}
     * 値段情報を設定します。
     * @param value 価格情報
     */
    @Deprecated
    public void setPrice(String value) {
        feedData.setPrice(value);
    }

    /**
     * Use {@link FeedData#setStore}
     * アプリのストアを設定します。
     * @param value ストア名
     */
    @Deprecated
    public void setStore(String value) {
        feedData.setStore(value);

    }

}
