/*
 * Reads creative payloads for banner, interstitial, native and rewarded-video ads out of the
 * string map the server sends, logging each value. It also turns interstitial orientation and
 * numeric error codes into the SDK's own types. replaceMacro fills placeholder tokens in a fetched
 * creative with the app package, creative id, location and user agent. Every method is static and
 * keeps no state, and the getters return null when a key is absent. Banner and interstitial HTML
 * read the same "html" key, just as interstitial and rewarded video share "vast".
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.creative.CreativeIdHolder;
import com.talbeza.adlime.core.internal.creative.Orientation;
import com.talbeza.adlime.core.internal.creative.location.LocationService;
import com.talbeza.adlime.core.internal.utils.DeviceInfo;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class CreativeHelper {

    private static final String TAG = "MaterialHelper";

    // Banner KEY
    private static final String KEY_BANNER_HTML = "html";
    private static final String KEY_BANNER_IMP_TRACK = "imp_track";

    // Inter KEY
    private static final String KEY_INTERSTITIAL_HTML = "html";
    private static final String KEY_INTERSTITIAL_VAST = "vast";
    private static final String KEY_INTERSTITIAL_IMP_TRACK = "imp_track";
    private static final String KEY_INTERSTITIAL_ORIENTATION = "orientation";

    // Native KEY
    private static final String KEY_NATIVE = "native";

    // RewardedVideo KEY
    private static final String KEY_REWARDEDVIDEO_VAST = "vast";

    // MACROs
    private static final String MACRO_BUNDLE = "%%BUNDLE%%";
    private static final String MACRO_APPID = "%%APPID%%";
    private static final String MACRO_IPADDRESS = "%%IPADDRESS%%";
    private static final String MACRO_LATITUDE = "%%LATITUDE%%";
    private static final String MACRO_LONGITUDE = "%%LONGITUDE%%";
    private static final String MACRO_LINEITEM_ID = "%%LINEITEMID%%";
    private static final String MACRO_ADUNIT_ID = "%%ADUNITID%%";
    private static final String MACRO_DEVICE_ID = "%eudid!";
    private static final String MACRO_USER_AGENT = "%%USERAGENT%%";

    public static String getBannerHtml(Map<String, String> serverData){
        String html = serverData.get(KEY_BANNER_HTML);
        LogUtil.d(TAG, "Banner Html: " + html);
        return html;
    }

    public static String getBannerImpTrack(Map<String, String> serverData){
        String imptrack = serverData.get(KEY_BANNER_IMP_TRACK);
        LogUtil.d(TAG, "Banner ImpTrack: " + imptrack);
        return imptrack;
    }

    public static String getInterstitialHtml(Map<String, String> serverData){
        String html = serverData.get(KEY_INTERSTITIAL_HTML);
        LogUtil.d(TAG, "Interstitial Html: " + html);
        return html;
    }

    public static String getInterstitialVast(Map<String, String> serverData){
        String vast = serverData.get(KEY_INTERSTITIAL_VAST);
        LogUtil.d(TAG, "Interstitial Vast: " + vast);
        return vast;
    }

    public static String getInterstitialImpTrack(Map<String, String> serverData){
        String imptrack = serverData.get(KEY_INTERSTITIAL_IMP_TRACK);
        LogUtil.d(TAG, "Interstitial ImpTrack: " + imptrack);
        return imptrack;
    }

    public static Orientation getInterstitialOrientation(Map<String, String> serverData){
        String orientationStr = serverData.get(KEY_INTERSTITIAL_ORIENTATION);
        // Null or empty text yields UNDEFINED; otherwise the text must be an integer, or
        // Integer.valueOf throws NumberFormatException to the caller. "1" maps to PORTRAIT, "2" to
        // LANDSCAPE, and any other number, such as "0" or "3", to UNDEFINED.
        if(!TextUtils.isEmpty(orientationStr)){
            int orientationInt = Integer.valueOf(orientationStr);
            switch (orientationInt){
                case 1 :
                    return Orientation.PORTRAIT;
                case 2 :
                    return Orientation.LANDSCAPE;
                default:
                    return Orientation.UNDEFINED;
            }
        } else {
            return Orientation.UNDEFINED;
        }
    }

    public static JSONObject getNativeJson(Map<String, String> serverData){
        String nativeStr = serverData.get(KEY_NATIVE);
        LogUtil.d(TAG, "Native Json: " + nativeStr);
        // A missing key or malformed JSON throws inside the try, and the catch, which also takes
        // Errors, turns either case into a null return, so callers must check for null.
        try {
            return new JSONObject(nativeStr);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getRewardedVideoVast(Map<String, String> serverData){
        String vast = serverData.get(KEY_REWARDEDVIDEO_VAST);
        LogUtil.d(TAG, "RewardedVideo Vast: " + vast);
        return vast;
    }

    public static String replaceMacro(Context context, String html){
        // Null or empty html is returned as is. Each macro is checked with contains before it is
        // replaced, so lookups such as location and user agent run only when the creative asks for
        // them.
        if(!TextUtils.isEmpty(html)){
            if(html.contains(MACRO_BUNDLE)){
                // replaceAll reads the macro as a regular expression; none of these macro strings
                // holds a regex metacharacter, so each matches literally and every occurrence is
                // replaced.
                html = html.replaceAll(MACRO_BUNDLE, context.getPackageName());
            }
            if(html.contains(MACRO_DEVICE_ID)){
                html = html.replaceAll(MACRO_DEVICE_ID, CreativeIdHolder.getCreativeId());
            }
            if(html.contains(MACRO_LATITUDE) || html.contains(MACRO_LONGITUDE)) {
                // Location is fetched once for both coordinates. When it is null, both macros are
                // replaced by empty strings rather than left in place, e.g. "lat=%%LATITUDE%%"
                // becomes "lat=".
                Location location = LocationService.getLocation(context, LocationService.accuracy);
                String latitude = "";
                String longitude = "";

                if (location != null) {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                }
                if (html.contains(MACRO_LATITUDE)) {
                    html = html.replaceAll(MACRO_LATITUDE, latitude);
                }
                if (html.contains(MACRO_LONGITUDE)) {
                    html = html.replaceAll(MACRO_LONGITUDE, longitude);
                }
            }
            if(html.contains(MACRO_USER_AGENT)){
                // The user agent is URL-encoded so that spaces and other reserved characters in it
                // do not break a URL the creative builds around it.
                html = html.replaceAll(MACRO_USER_AGENT, URLEncoder.encode(DeviceInfo.getUserAgent(context)));
            }
        }

        return html;
    }

    public static AdError getAdError(int errorCode, String errorMsg){
        AdError adError = null;
        // Codes 1 to 4 map to internal, network, no-fill and timeout errors; any other code, such
        // as 0 or 5, falls back to INTERNAL_ERROR. The message is appended to whichever error is
        // chosen.
        switch (errorCode){
            case 1 :
                adError = AdError.INTERNAL_ERROR();
                break;
            case 2 :
                adError = AdError.NETWORK_ERROR();
                break;
            case 3 :
                adError = AdError.NO_FILL();
                break;
            case 4 :
                adError = AdError.TIMEOUT();
                break;
            default:
                adError = AdError.INTERNAL_ERROR();
                break;
        }
        return adError.appendError(errorMsg);
    }
}
