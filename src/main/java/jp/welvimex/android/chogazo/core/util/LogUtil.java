package jp.welvimex.android.chogazo.core.util;

/**
 * Logs an error that is handled where it happens.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void logError(Throwable e) {
        Logger.logException(e);
    }
}
