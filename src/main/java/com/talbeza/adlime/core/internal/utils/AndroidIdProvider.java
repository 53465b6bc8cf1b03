/*
 * Reads the device's android_id setting through one of two subclasses chosen by API level. create
 * stores the given context in a static field that every provider reads, so each create call also
 * changes the context used by providers made earlier.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public abstract class AndroidIdProvider {
    protected static Context context;

    static AndroidIdProvider create(Context contex)  {
        context = contex;
        // Settings.Secure exists only from API level 3, so older releases read the value from
        // Settings.System.
        if (Build.VERSION.SDK_INT < 3) {
            return new SettingsAndroidIdProvider();
        } else {
            return new SecureAndroidIdProvider();
        }
    }
    final static class SettingsAndroidIdProvider extends AndroidIdProvider {
        private SettingsAndroidIdProvider() {
        }

        @Override
        public final String getAndroidId() {
            return Settings.System.getString(context.getContentResolver(), "android_id");
        }
    }
      final static class SecureAndroidIdProvider extends AndroidIdProvider {
        private SecureAndroidIdProvider() {
        }

        @Override
        public final String getAndroidId() {
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
    }
    public abstract String getAndroidId();
}
