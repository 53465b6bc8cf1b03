package com.socdm.adgeneration;

/**
 * Constants of Ad Generation ads.
 */
public final class ADGConsts {

    private ADGConsts() {
    }

    /**
     * Why an ad was not received.
     */
    public enum ADGErrorCode {
        /** The location has no ad to deliver. */
        NO_AD,
        /** Too many failures in a row; loading stops. */
        EXCEED_LIMIT
    }
}
