/*
 * Layout kinds a feed item can report, each mapped onto ContentType by FeedData.
 */
package com.talbeza.adlime.core.api.ad.feedlist;

/**
 * ネイティブフィードのレイアウトタイプを表します。
 */
public enum FeedType {
	/**
	 * 未知のネイティブフィードタイプです。
	 */
	UNKNOWN,
	/**
	 * テキスト広告＋大きい画像広告のフィードレイアウトです。
	 */
	LARGE_IMAGE,
	/**
	 * テキスト広告＋小さい画像広告のフィードレイアウトです。
	 */
	SMALL_IMAGE,
	/**
	 * FeedData.setFeedType maps this to ContentType.SMALL_IMAGE_VERTICAL.
	 */
	SMALL_IMAGE_VERTICAL,
	/**
	 * テキスト広告＋小さい画像広告3枚のフィードレイアウトです。
	 */
	GROUP_IMAGE,
	/**
	 * テキスト広告＋動画広告のフィードレイアウトです。
	 */
	VIDEO
}
