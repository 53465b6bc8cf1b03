/*
 * Reads the host app's version name and display label from PackageManager. A failed lookup returns
 * null or an empty string instead of throwing.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

public final class AppInfo {

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // The result is null when getPackageInfo could not find the package.
        return packageInfo != null ? packageInfo.versionName : null;
    }

    public static String getAppName(Context context) {
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any exception or error, including a ClassCastException when the label is not a
            // String, leaves the name as "".
            name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
        return name;
    }

    @Nullable
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here. Other runtime failures reach the caller
            // of getVersionName.
            e.printStackTrace();
            return null;
        }
    }

}
