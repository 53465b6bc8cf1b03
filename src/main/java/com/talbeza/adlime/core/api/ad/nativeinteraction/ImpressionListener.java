package com.talbeza.adlime.core.api.ad.nativeinteraction;

/**
 * ネイティブ広告表示イベントを受信するためのリスナです。
 */
@Deprecated
public interface ImpressionListener {
    /**
     * インタラクション用の広告枠が画面上に表示されているのを確認した場合に呼ばれます。
     *
     * @param isFirstExposurePerPage 登録後の初回表示の場合は true、それ以外の場合は false
     */
    void onImpression(boolean isFirstExposurePerPage);

    /**
     * インタラクション用の広告枠のウィンドウが非表示になったタイミングで呼び出されます。
     */
    void onHide();
}
