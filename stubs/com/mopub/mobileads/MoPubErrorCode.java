/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL(1), NETWORK_NO_FILL(2), NETWORK_TIMEOUT(3), NO_CONNECTION(4), SERVER_ERROR(5), WARMUP(6), UNSPECIFIED(7);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
