package com.talbeza.adlime.core.api.ad.nativead.layout;

/**
 * ネイティブ広告をインタラクティブに扱う子ビューの列挙型。
 * 下記の14種類のViewを定義している。
 */
public enum InteractiveView {
    /**
     * タイトル。 {@link INativeAdLayoutView#getTitle()}で返すViewと対応する。
     */
    Title,
    /**
     * サブタイトル。 {@link INativeAdLayoutView#getSubTitle()}で返すViewと対応する。
     */
    SubTitle,
    /**
     * ボディ。 {@link INativeAdLayoutView#getBody()}で返すViewと対応する。
     */
    Body,
    /**
     * アドバタイザ。 {@link INativeAdLayoutView#getAdvertiser()}で返すViewと対応する。
     */
    Advertiser,
    /**
     * 詳細ボタン。 {@link INativeAdLayoutView#getCallToAction()}で返すViewと対応する。
     */
    CallToAction,
    /**
     * アイコン。 {@link INativeAdLayoutView#getIconLayout()}で返すViewと対応する。
     */
    IconLayout,
    /**
     * メディアViewレイアウト。 {@link INativeAdLayoutView#getMediaViewLayout()}で返すViewと対応する。
     */
    MediaViewLayout,
    /**
     * AdChoicesViewレイアウト。 {@link INativeAdLayoutView#getAdChoicesLayout()}で返すViewと対応する。
     */
    AdChoicesLayout,
    /**
     * 評価Bar。 {@link INativeAdLayoutView#getRatingBar()}で返すViewと対応する。
     */
    RatingBar,
    /**
     * 評価TextView。 {@link INativeAdLayoutView#getRatingTextView()}で返すViewと対応する。
     */
    RatingTextView,
    /**
     * 価格。 {@link INativeAdLayoutView#getPrice()}で返すViewと対応する。
     */
    Price,
    /**
     * 配布ストア。 {@link INativeAdLayoutView#getStore()}で返すViewと対応する。
     */
    Store,
    /**
     * ルートレイアウト。 {@link INativeAdLayoutView#getRootLayout()}で返すViewと対応する。
     */
    RootLayout,
    /**
     * カスタムView。 {@link INativeAdLayoutView#getCustomView()}で返す全てのViewと対応する。
     */
    CustomView
}
