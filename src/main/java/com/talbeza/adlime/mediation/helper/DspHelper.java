/*
 * Starts the exchange SDK with real-time-bidding credentials taken from server data, plus the app
 * id and test flag of the default AdLime instance. It also translates exchange error objects into
 * the SDK's AdError type.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.exchange.DspMob;
import com.talbeza.adlime.exchange.ExchangeAdError;

import java.util.Map;

public class DspHelper {
    private static final String KEY_RTB_TOKEN = "rtb_token";
    private static final String KEY_RTB_PUB_NAME = "rtb_pub_name";
    private static final String KEY_RTB_DOMAIN = "rtb_domain";

    public static void init(Context context, Map<String, String> serverData){
        // A null map still initializes the exchange, with empty token, publisher name and domain;
        // a present map can still yield null for any missing key.
        if(null != serverData){
            String token = serverData.get(KEY_RTB_TOKEN);
            String pubName = serverData.get(KEY_RTB_PUB_NAME);
            String domain = serverData.get(KEY_RTB_DOMAIN);

            DspMob.init(context, AdLime.getDefault().getAppId(), token, pubName, domain);
        }else {
            DspMob.init(context, AdLime.getDefault().getAppId(), "", "", "");
        }

        // Runs after either init branch, so the exchange always mirrors the global AdLime test
        // mode.
        DspMob.setTestMode(AdLime.getDefault().isTestMode());
    }

    public static AdError getAdError(ExchangeAdError exchangeAdError){
        AdError adError = null;
        // Codes 0 to 4 map to internal, invalid-request, network, no-fill and timeout errors; code
        // 0 and any unknown code both give INTERNAL_ERROR. Every branch appends the exchange's own
        // code and message, so code 3 yields NO_FILL carrying 3 and its message.
        switch (exchangeAdError.getCode()){
            case 0 :
                adError = AdError.INTERNAL_ERROR().appendError(exchangeAdError.getCode(),
                        exchangeAdError.getMessage());
                break;
            case 1 :
                adError = AdError.INVALID_REQUEST().appendError(exchangeAdError.getCode(),
                        exchangeAdError.getMessage());
                break;
            case 2 :
                adError = AdError.NETWORK_ERROR().appendError(exchangeAdError.getCode(),
                        exchangeAdError.getMessage());
                break;
            case 3 :
                adError = AdError.NO_FILL().appendError(exchangeAdError.getCode(),
                        exchangeAdError.getMessage());
                break;
            case 4 :
                adError = AdError.TIMEOUT().appendError(exchangeAdError.getCode(),
                        exchangeAdError.getMessage());
                break;
            default:
                adError = AdError.INTERNAL_ERROR().appendError(exchangeAdError.getCode(),
                        exchangeAdError.getMessage());
                break;
        }

        return adError;
    }
}
