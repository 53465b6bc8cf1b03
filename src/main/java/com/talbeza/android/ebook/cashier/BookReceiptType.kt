/*
 * Receipt kinds, each paired with a lowercase string exposed as type.
 */
package com.talbeza.android.ebook.cashier

enum class BookReceiptType(val type: String){
    // レシートの種別は以下のように、種別が対応する文字列となっているデータを利用する
    NONE("none"),
    NEW("new"),
    RESTORE("restore"),
    AUTO("auto"),
}
