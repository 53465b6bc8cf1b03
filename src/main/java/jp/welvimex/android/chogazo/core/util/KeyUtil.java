package jp.welvimex.android.chogazo.core.util;

import androidx.annotation.NonNull;

public final class KeyUtil {

    /**
     * "12_abc" gives 12; a key without an underscore makes substring throw.
     */
    public static int parseIndex(@NonNull String key) {
        return Integer.parseInt(key.substring(0, key.indexOf("_")));
    }

    public static String parseSuffix(@NonNull String key) {
        // Without an underscore indexOf returns -1, so the whole key comes back.
        return key.substring(key.indexOf("_") + 1);
    }
}
