package com.talbeza.adlime.core.api.ad.nativead.layout;

import com.talbeza.adlime.core.api.model.ILineItem;

/**
 * ネイティブ広告の表示に使う{@link NativeAdLayout}を選択するためのポリシー。
 */
public interface INativeAdLayoutPolicy {
	/**
	 * 対象のLineItemを受け取って、これに適したレイアウトを返す
	 * @param lineItem 広告のLineItem
	 * @return LineItemに対応したレイアウト
	 */
	NativeAdLayout getNativeAdLayout(ILineItem lineItem);
}
