package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import io.realm.z
import java.security.MessageDigest

@VisibleForTesting
object ContentRealmConfigFactory {
    @JvmStatic
    fun createConfiguration(key: ByteArray): z.a {
        // A new digest is made per call, and SHA-512 turns a key of any length into a 64-byte
        // value.
        val md = MessageDigest.getInstance("SHA-512")
        return z.a()
                .a("content.realm")
                .a(md.digest(key))
                .a(2L)
                .a(ContentRealmModule())
                .a(ContentRealmMigration())
    }
}
