/*
 * Two device helpers: one sizes a disk cache from the size of the volume holding a directory, and
 * one checks whether a runtime permission is granted, answering false instead of throwing.
 */
package com.talbeza.adlime.core.internal.creative;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StatFs;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talbeza.adlime.core.api.utils.LogUtil;

import java.io.File;

final public class DeviceUtils {

    public static long getDiskCacheSize(File dir) {
        long size = 0;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Block count times block size is the volume's total size, not its free space; the
            // long cast keeps the product from overflowing int.
            long available = (long) statFs.getBlockCount() * statFs.getBlockSize();
            // 2% of the total disk size.
            size = available / 50L;
        } catch (IllegalArgumentException ignored) {
            // Size stays 0 here, so the clamp below turns it into the 30 MiB minimum.
            LogUtil.d("DeviceUtils", "Unable to calculate 2% of available disk space, defaulting to minimum");
        }

        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, 100 * 1024 * 1024), 30 * 1024 * 1024);
    }


    /**
     * Any Exception or Error raised by the check is swallowed, and the method reports false.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String name) {
        boolean result = false;

        try {
            result = ContextCompat.checkSelfPermission(context, name)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception | Error ignore) {
        }

        return result;
    }
}
