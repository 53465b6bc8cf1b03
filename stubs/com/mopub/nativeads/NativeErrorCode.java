/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.nativeads;

public enum NativeErrorCode {
    EMPTY_AD_RESPONSE(1), NETWORK_NO_FILL(2), NETWORK_INVALID_REQUEST(3), INVALID_REQUEST_URL(4),
    NATIVE_ADAPTER_CONFIGURATION_ERROR(5), NATIVE_ADAPTER_NOT_FOUND(6), CONNECTION_ERROR(7), NETWORK_TIMEOUT(8), UNSPECIFIED(9);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
