/*
 * Maps an HTTP status to an ad error; any code not matched below, including 2xx codes other than
 * 204, counts as an invalid request.
 */
package com.talbeza.adlime.exchange.util;

import com.talbeza.adlime.exchange.ExchangeAdError;

public class HttpErrorMapper {

    public static ExchangeAdError toAdError(int httpCode) {
        if (httpCode == 204) {
            return ExchangeAdError.noFill("No Fill");
        } else if (httpCode == 504 || httpCode == 408) {
            return ExchangeAdError.timeOut("Http Status Code is " + httpCode);
        } else if (httpCode >= 500) {
            return ExchangeAdError.internalError("Http Status Code is " + httpCode);
        } else {
            return ExchangeAdError.invalidRequest("Http Status Code is " + httpCode);
        }
    }

}
