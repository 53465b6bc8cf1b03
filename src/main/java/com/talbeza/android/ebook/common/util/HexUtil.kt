/*
 * Hashes bytes into lowercase hex, two digits per byte: 10 becomes "0a" and -1 becomes "ff".
 */
package com.talbeza.android.ebook.common.util

import java.security.MessageDigest

object HexUtil {

    /**
     * ダイジェストを小文字の16進文字列に変換する。
     */
    fun toHexString(digest: MessageDigest,
                    bytes: ByteArray
    ): String = digest.digest(bytes)
            .map { "%02x".format(it) }
            .joinToString("")
}
