package com.talbeza.adlime.core.api.ad.interaction;

/**
 * ユーザのインプレッション等の行動を監視するリスナーです。
 *
 * @see com.talbeza.adlime.core.api.ad.interaction.InteractionChecker
 * @see com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener
 *
 */
public interface ImpressionListener {
    /**
     * 広告が画面上に表示されたと判定されたタイミングで呼び出されます。
     */
    void onImpression();

    /**
     * 広告が表示されているViewが可視の状態になったタイミングで呼び出されます。
     */
    void onVisible();
    /**
     * 広告が表示されているViewが隠れた状態になったタイミングで呼び出されます。
     */
    void onHiden();

}
