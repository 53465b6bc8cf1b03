/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters call. Every request fills with a blank ad. */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
