/*
 * Receives each new Firebase Cloud Messaging registration token and hands it to Repro as the push
 * registration ID.
 */
package com.talbeza.android.publus.common

import com.google.firebase.messaging.FirebaseMessagingService
import io.repro.android.Repro

class PublusTokenService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        token?.let {
            Repro.setPushRegistrationID(it)
        }
    }
}
