package com.talbeza.adlime.exchange;

/**
 * Why an exchange ad failed; the codes are those of the SDK's AdError: 0 internal, 1 invalid
 * request, 2 network, 3 no fill, 4 time out.
 */
public class ExchangeAdError {

    private final int code;
    private final String message;

    private ExchangeAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ExchangeAdError internalError(String message) {
        return new ExchangeAdError(0, message);
    }

    public static ExchangeAdError invalidRequest(String message) {
        return new ExchangeAdError(1, message);
    }

    public static ExchangeAdError noFill(String message) {
        return new ExchangeAdError(3, message);
    }

    public static ExchangeAdError timeOut(String message) {
        return new ExchangeAdError(4, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ExchangeAdError " + code + ": " + message;
    }
}
