package com.amoad;

/**
 * Why an ad request failed.
 */
public enum AMoAdError {
    NETWORK_ERROR, NO_AD, UNKNOWN
}
