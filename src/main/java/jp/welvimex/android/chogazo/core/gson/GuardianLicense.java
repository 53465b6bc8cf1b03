/*
 * Gson model for a JSON object with "data" holding version and key strings plus a "signature"
 * string; the private constructors mean instances come only from deserialization.
 */
package jp.welvimex.android.chogazo.core.gson;

import jp.welvimex.android.chogazo.core.UsedByNative;
import com.google.gson.annotations.SerializedName;

@UsedByNative
public class GuardianLicense {

    @SerializedName(value = "data")
    private final Data mData = null;

    @SerializedName(value = "signature")
    private final String mSignature = null;

    private GuardianLicense() {}

    @UsedByNative
    static class Data {

        @SerializedName(value = "version")
        private final String mVersion = null;

        @SerializedName(value = "key")
        private final String mKey = null;

        private Data() {}
    }
}
