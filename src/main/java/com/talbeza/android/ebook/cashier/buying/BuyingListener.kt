package com.talbeza.android.ebook.cashier.buying

import com.talbeza.android.ebook.cashier.entity.BookProduct

/**
 * 購入が成功、キャンセルになったことを通知するリスナー。
 */
interface BuyingListener {
    /**
     * Request confirmation from the user
     */
    fun requestConfirmation(callback : ConfirmationCallback)

    /**
     * 購入をキャンセルした場合に呼び出されます。
     */
    fun onCancelled()

    /**
     * iabサービスとの通信、購読処理中に発生したエラーを通知します。
     * このエラーが発生した時、購読は失敗たこととなります。
     *
     * @param error 発生したエラーコード。
     */
    fun onError(error: BuyingError)

    /**
     * 購読終了時のイベントを返します。
     * このイベントは、レシートの検証等に失敗した場合でも次の処理が出来るように発行されます。
     * また、当該メソッドの直前に [.onReceiptError] が呼ばれることもあります。
     *
     * @param success 購入の終了ステータス。
     * これがtrueでも "購入済" のホストアプリの在庫としてダウンロード・データ保存などが完了した状態を
     * 想定していません。従って、現時点でこのパラメータは exactly な情報を提供できません。
     * @param product 購読されたBookProductのヒントを保有します。
     * このオブジェクトには、完全な情報の提供を保証できないので、取り扱いに注意が必要です。
     */
    fun onComplete(success: Boolean, product: BookProduct?)

    /**
     * BuyingController calls this for receipts flagged invalid and always follows it with
     * onComplete(false, null).
     */
    fun onReceiptError(error: ReceiptError)
}
