/*
 * Supplies the exchange endpoint URLs and request headers, built from settings read through
 * DspMob: domain, publisher name, token and tag id. buildAdUrl puts the same app and device facts
 * that a bid request carries into a GET query on the /ssp path, while getBidUrl gives the /bid
 * path. Domain and publisher name are joined by plain concatenation, so any separator between them
 * must already be part of one of those values.
 */
package com.talbeza.adlime.exchange.bid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talbeza.adlime.exchange.DspMob;
import com.talbeza.adlime.exchange.bid.device.Device;
import com.talbeza.adlime.exchange.util.IpAddressFetcher;
import com.talbeza.adlime.exchange.util.device.DeviceIdProvider;
import com.talbeza.adlime.exchange.util.AdLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BidRequestHelper {

    /**
     * Reads the label through the package manager; any exception or error is logged and an empty
     * name is returned, which then goes out as an empty name parameter.
     */
    private static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence applicationName = packageManager.getApplicationLabel(applicationInfo);
            appName = applicationName.toString();
        } catch(Exception | Error e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static String buildAdUrl(Context context, int width, int height, float bidFloor) {
        String appName = getAppName(context);

        String userAgent = Device.getUserAgent(context);
        String did = DeviceIdProvider.getId(context);
        String bundle = context.getPackageName();
        String tagId = DspMob.getTagId();

        String url = getDomain() + getPubName() + "/ssp";
        // Only the user agent and the app name are URL-encoded, using the platform default
        // charset; the IP, device id, bundle and tag id are added as they are. An IP that has not
        // been fetched yet gives an empty ip= value.
        String queryString = "?ua=" + URLEncoder.encode(userAgent) +
                "&ip=" + IpAddressFetcher.getInstance().getIpAddress() +
                "&did=" + did +
                "&bundle=" + bundle +
                "&name=" + URLEncoder.encode(appName) +
                "&w=" + width +
                "&h=" + height +
                "&bidfloor=" + bidFloor +
                "&tagid=" +  tagId;

       return url + queryString;
    }


    public static String getBidUrl(){
        AdLog.debug("BidRequestHelper","request url is "+ getDomain() + getPubName()+"/bid");
        return getDomain() + getPubName()+"/bid";
    }

    private static String getPubName() {
        return DspMob.getPubName();
    }

    private static String getToken(){
        return DspMob.getToken();
    }

    private static String getDomain() {
        return DspMob.getDomain();
    }

    /**
     * Asks for gzip responses and sends the SSP token, replaced by a fixed test value whenever
     * DspMob reports test mode.
     */
    public static Map<String, String> getHeaders(){

        Map<String, String> postHeads = new HashMap();
        postHeads.put("Accept-Encoding","gzip");
        if (DspMob.isTestMode()){
            postHeads.put("X-SSP-Token", "YOUR_TEST_SSP_TOKEN");
        } else {
            postHeads.put("X-SSP-Token", getToken());
        }

        return postHeads;
    }

}
