/*
 * Closes a possibly null Closeable, logging any IOException rather than rethrowing it.
 */
package jp.welvimex.android.chogazo.core.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtil {

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.logError(e);
            }
        }
    }
}
