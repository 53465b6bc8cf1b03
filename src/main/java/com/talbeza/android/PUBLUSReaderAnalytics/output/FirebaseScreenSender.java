/*
 * Forwards screen logs to Firebase Analytics by setting the current screen name when a start log
 * is emitted. Each emit refreshes the Firebase instance and the activity from ReaderAnalytics. It
 * returns without sending when either is missing or when the log is a stop log.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.output;

import android.app.Activity;

import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

/**
 * Firebase Analytics への出力を行うクラスです。
 * PUREE のスクリーンログ送信をトリガとして、 Firebaase Analytics への出力を行います。
 */
public final class FirebaseScreenSender extends FirebaseSenderBase {

    /**
     * Firebase Analytics SDK の設定を行う参照です。
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * 画面のトラッキングに必要なスクリーンの状態です。
     */
    private Activity activity;


    @Override
    public void emit(JsonObject logJson) {

        firebaseAnalytics = ReaderAnalytics.getFirebaseAnalytics();
        activity = ReaderAnalytics.getActivity();
        if (firebaseAnalytics == null)
            return;

        // Stop logs carry false and are ignored, so only entering a screen changes Firebase's
        // current screen.
        boolean isOnResume = logJson.get("isOnResume").getAsBoolean();
        if (! isOnResume)
            return;

        if (activity == null)
            return;

        // page_name holds the screen name passed to ScreenLog.start.
        String name = logJson.get("page_name").getAsString();

        // 現在の画面名を Firebase Analytics に設定します。
        firebaseAnalytics.setCurrentScreen(activity, name, null);
    }

    /**
     * Returns the configuration unchanged, keeping whatever settings Puree passes in.
     */
    @Override
    public com.cookpad.puree.outputs.OutputConfiguration configure(com.cookpad.puree.outputs.OutputConfiguration configuration) {
        return configuration;
    }

}
