/*
 * Captures the device ID and account ID from ServerConfig when a subclass is constructed.
 * checkActive throws CancellationException once either value differs, so work begun under one
 * session can stop.
 */
package com.talbeza.android.ebook.common.guard

import com.talbeza.android.ebook.common.ServerConfig

import java.util.concurrent.CancellationException

abstract class SessionGuard {
    private val launchId = ServerConfig.deviceId
    private val launchAccountId = ServerConfig.accountId

    @Throws(CancellationException::class)
    fun checkActive() {
        if (launchId != ServerConfig.deviceId
                || ServerConfig.accountId != launchAccountId
        ) {
            throw CancellationException()
        }
    }
}
