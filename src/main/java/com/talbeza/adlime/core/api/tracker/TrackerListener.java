/*
 * Callback contract for ad events, split into two parallel sets. Ad-unit callbacks receive an
 * AdUnitInfo, while per-ad callbacks receive a TrackerInfo, such as one built by
 * TrackerInfo.fromLineItem. Eleven steps appear once in each set: request, load, load failure,
 * show call, shown, click, close, video start, video completion, reward and reward failure. Every
 * method is abstract with no default body, so an implementation must supply all of them, even for
 * events it ignores.
 */
package com.talbeza.adlime.core.api.tracker;

/**
 * 広告イベントの通知を受け取るリスナー<br>
 * アドユニット単位のイベントはAdUnitInfo、広告単位のイベントはTrackerInfoを受け取る
 */
public interface TrackerListener {
    /** アドユニットのロード完了 */
    void onAdUnitRequest(AdUnitInfo info);

    void onAdUnitLoaded(AdUnitInfo info);
    /** アドユニットのロード失敗 */
    void onAdUnitFailedToLoad(AdUnitInfo info);
    /** アドユニットの表示呼び出し */
    void onAdUnitCallShow(AdUnitInfo info);
    /** アドユニットの表示 */
    void onAdUnitShown(AdUnitInfo info);
    /** アドユニットの報酬付与 */
    void onAdUnitRewarded(AdUnitInfo info);
    /** アドユニット内の動画再生を開始 */
    void onAdUnitVideoStarted(AdUnitInfo info);
    /** アドユニット内の動画再生を完了 */
    void onAdUnitVideoCompleted(AdUnitInfo info);
    /** アドユニットのクリック時 */
    void onAdUnitClicked(AdUnitInfo info);
    /** アドユニットの表示終了 */
    void onAdUnitClosed(AdUnitInfo info);
    /** アドユニットの報酬付与失敗 */
    void onAdUnitRewardFailed(AdUnitInfo info);

    /** 広告のロード完了 */
    void onAdLoaded(TrackerInfo info);
    /** 広告のロード失敗 */
    void onAdFailedToLoad(TrackerInfo info);
    /** 広告のロードリクエスト */
    void onAdRequest(TrackerInfo info);

    /** 広告の表示呼び出し */
    void onAdCallShow(TrackerInfo info);
    /** 広告の表示 */
    void onAdShown(TrackerInfo info);
    /** 広告の表示終了 */
    void onAdClosed(TrackerInfo info);
    /** 広告のクリック時 */
    void onAdClicked(TrackerInfo info);

    //--------- 以下動画関連イベント
    /** 動画の再生開始 */
    void onVideoStarted(TrackerInfo info);
    /** 動画の再生完了 */
    void onVideoCompleted(TrackerInfo info);
    /** 報酬付与 */
    void onRewarded(TrackerInfo info);
    /** 報酬付与失敗 */
    void onRewardFailed(TrackerInfo info);
}
