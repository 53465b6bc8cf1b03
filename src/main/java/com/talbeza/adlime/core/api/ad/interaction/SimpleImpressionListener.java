/*
 * No-op ImpressionListener, so subclasses override only the callbacks they need.
 */
package com.talbeza.adlime.core.api.ad.interaction;

/**
 * ImpressionListenerのSimpleクラスです。
 * 全てのメソッドが空実装なので、必要なメソッドだけをオーバーライドできます。
 */
public class SimpleImpressionListener implements ImpressionListener {

	@Override
	public void onImpression() {
	}

	@Override
	public void onVisible() {
	}

	@Override
	public void onHiden() {
	}

}
