/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
