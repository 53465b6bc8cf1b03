/*
 * A RequestSender listener that takes no action on success or on an error status code.
 */
package com.talbeza.adlime.core.internal.track;

import com.talbeza.adlime.core.internal.network.RequestSender;

public final class UserEventCallback implements RequestSender.ResponseListener {
    final Tracker tracker;

    public UserEventCallback(Tracker t) {
        tracker = t;
    }

    @Override
    public final void onSuccess(String result) {

    }

    @Override
    public final void onError(int statusCode) {
        "pushUserEvent Fail, StatusCode is: ".concat(String.valueOf(statusCode));
    }
}
