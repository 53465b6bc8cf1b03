package com.talbeza.adlime.core.api.ad.nativead.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

/**
 * ネイティブ広告の各要素を表示する子Viewを指定するためのインターフェース。
 */
public interface INativeAdLayoutView {

	/** @return ルートのレイアウト */
	ViewGroup getRootLayout();

	/** @return titleのView */
	TextView getTitle();

	/** @return subTitleのView */
	TextView getSubTitle();

	/** @return BodyのView */
	TextView getBody();

	/** @return AdvertiserのView */
	TextView getAdvertiser();

	/** @return callToActionのView */
	TextView getCallToAction();

	/** @return iconのレイアウト */
	ViewGroup getIconLayout();

	/** @return mediaのレイアウト */
	ViewGroup getMediaViewLayout();

	/** @return AdChoicesのレイアウト */
	ViewGroup getAdChoicesLayout();

	/** @return ratingBarのView */
	RatingBar getRatingBar();

	/** @return ratingTextViewのView */
	TextView getRatingTextView();

	/** @return priceのView */
	TextView getPrice();

	/** @return storeのView */
	TextView getStore();

	/** @return カスタムViewのリスト */
	List<View> getCustomView();

	/** @return iconのスケールタイプ */
	ImageView.ScaleType getIconScaleType();

	/** @return メディア画像のスケールタイプ */
	ImageView.ScaleType getMediaImageScaleType();
}
