package com.talbeza.adlime.core.api.ad.nativeinteraction;

/**
 * ネイティブ広告でクリック判定を行う領域を指定します
 * @see ImpressionListener
 */
@Deprecated
public enum InteractionArea {
    /**
     * CallToActionの領域でクリックを判定する場合はこちらを指定してください
     */
    CALL_TO_ACTION,

    /**
     * メディアビュー以外の領域でクリックを判定する場合はこちらを指定してください
     */
    NON_MEDIA_VIEW,

    /**
     * すべての領域でクリックを判定する場合はこちらを指定してください
     */
    ALL,
}
