/*
 * Builds banner, video, interstitial and native bid requests and returns each one as a JSON
 * string. Every method fills the same app block (caller id, package bundle, app name) and the same
 * device block (user agent, cached IP, geo, advertising id). It then adds one or two impressions
 * that differ in ad type and in how the size or native assets are described. The IP comes from
 * IpAddressFetcher, which returns an empty string until its lookup has succeeded, so requests made
 * that early carry no IP.
 */
package com.talbeza.adlime.exchange.bid;

import android.content.Context;

import com.talbeza.adlime.exchange.AdSize;
import com.talbeza.adlime.exchange.bid.app.AppInfo;
import com.talbeza.adlime.exchange.bid.device.Device;
import com.talbeza.adlime.exchange.bid.device.Geo;
import com.talbeza.adlime.exchange.bid.imp.AdFormat;
import com.talbeza.adlime.exchange.bid.imp.BannerSize;
import com.talbeza.adlime.exchange.bid.imp.Impression;
import com.talbeza.adlime.exchange.bid.imp.NativeRequest;
import com.talbeza.adlime.exchange.util.IpAddressFetcher;
import com.talbeza.adlime.exchange.util.device.DeviceIdProvider;
import com.talbeza.adlime.exchange.util.AdLog;

public class BidRequestFactory {

    private static String TAG = "BidRequestFactory";

    /**
     * The requestId argument becomes the app id, not the request id; a new request id is generated
     * on every call.
     */
    public static String createBannerRequest(Context context, String requestId, String tagId, float bidFloor, AdSize adSize) {

        BidRequest.BidRequestBuilder builder = BidRequest.builder()
                .setId(BidRequest.generateId())
                .setApp(AppInfo.builder()
                        .setId(requestId)
                        .setBundle(AppInfo.getBundle(context))
                        .setName(AppInfo.getAppName(context)))
                .setDevice(Device.builder()
                        .setUserAgent(Device.getUserAgent(context))
                        .setIp(IpAddressFetcher.getInstance().getIpAddress())
                        .setGeo(Geo.getGeo(context))
                        .setDeviceId(DeviceIdProvider.getId(context)));

        // When the height is 250 or more, as with 300x250, two impressions with the same tag and
        // floor are sent: one describes the size as a banner and one as a format. Shorter sizes,
        // such as 320x50, get only the format impression.
        if (adSize.getHeight() >= 250) {
            builder.addImpression(Impression.builder()
                    .setTagId(tagId)
                    .setAdType(0)
                    .setBidFloor(bidFloor)
                    .setBanner(BannerSize.builder()
                            .setWidth(adSize.getWidth())
                            .setHeight(adSize.getHeight())));
            builder.addImpression(Impression.builder()
                    .setTagId(tagId)
                    .setAdType(0)
                    .setBidFloor(bidFloor)
                    .setFormat(AdFormat.builder()
                            .setWidth(adSize.getWidth())
                            .setHeight(adSize.getHeight())));
        } else {
            builder.addImpression(Impression.builder()
                    .setTagId(tagId)
                    .setAdType(0)
                    .setBidFloor(bidFloor)
                    .setFormat(AdFormat.builder()
                            .setWidth(adSize.getWidth())
                            .setHeight(adSize.getHeight())));
        }

        // The request is serialized twice, once for the debug log and once for the return value;
        // the id is generated once, so both carry the same id.
        BidRequest request = builder.build();
        AdLog.debug(TAG, "the post body is " + request.toJson().toString());

        return request.toJson().toString();
    }

    /**
     * Video takes no size from the caller: it always sends one ad-type-1 impression with a 320x480
     * banner.
     */
    public static String createVideoRequest(Context context, String requestId, String tagId, float bidFloor) {
        BidRequest.BidRequestBuilder builder = BidRequest.builder()
                .setId(BidRequest.generateId())
                .setApp(AppInfo.builder()
                        .setId(requestId)
                        .setBundle(AppInfo.getBundle(context))
                        .setName(AppInfo.getAppName(context)))
                .setDevice(Device.builder()
                        .setUserAgent(Device.getUserAgent(context))
                        .setIp(IpAddressFetcher.getInstance().getIpAddress())
                        .setGeo(Geo.getGeo(context))
                        .setDeviceId(DeviceIdProvider.getId(context)))
        .addImpression(Impression.builder()
        .setTagId(tagId)
        .setAdType(1)
        .setBidFloor(bidFloor)
        .setBanner(BannerSize.builder()
                .setWidth(320)
                .setHeight(480)));

        BidRequest request = builder.build();

        AdLog.debug(TAG, "video request info is  " + request.toJson().toString());
        return request.toJson().toString();

    }

    /**
     * Interstitials send two ad-type-1 impressions at a fixed 320x480, the format one first and
     * the banner one second, in that order in the imp array.
     */
    public static String createInterstitialRequest(Context context, String requestId, String tagId, float bidFloor) {
        BidRequest.BidRequestBuilder builder = BidRequest.builder()
                .setId(BidRequest.generateId())
                .setApp(AppInfo.builder()
                        .setId(requestId)
                        .setBundle(AppInfo.getBundle(context))
                        .setName(AppInfo.getAppName(context)))
                .setDevice(Device.builder()
                        .setUserAgent(Device.getUserAgent(context))
                        .setIp(IpAddressFetcher.getInstance().getIpAddress())
                        .setGeo(Geo.getGeo(context))
                        .setDeviceId(DeviceIdProvider.getId(context)))
                .addImpression(Impression.builder()
                        .setTagId(tagId)
                        .setAdType(1)
                        .setBidFloor(bidFloor)
                        .setFormat(AdFormat.builder()
                                .setWidth(320)
                                .setHeight(480)))
                .addImpression(Impression.builder()
                        .setTagId(tagId)
                        .setAdType(1)
                        .setBidFloor(bidFloor)
                        .setBanner(BannerSize.builder()
                                .setWidth(320)
                                .setHeight(480)));

        BidRequest request = builder.build();

        AdLog.debug(TAG,"the post body is " + request.toJson().toString());
        return request.toJson().toString();

    }

    public static String createNativeRequest(Context context, String requestId, String tagId, float bidFloor) {
        BidRequest.BidRequestBuilder builder = BidRequest.builder()
                .setId(BidRequest.generateId())
                .setApp(AppInfo.builder()
                        .setId(requestId)
                        .setBundle(AppInfo.getBundle(context))
                        .setName(AppInfo.getAppName(context)))
                .setDevice(Device.builder()
                        .setUserAgent(Device.getUserAgent(context))
                        .setIp(IpAddressFetcher.getInstance().getIpAddress())
                        .setGeo(Geo.getGeo(context))
                        .setDeviceId(DeviceIdProvider.getId(context)));



        // Both native asset requests are the same except that this one asks for a title and the
        // next one asks for body text.
        NativeRequest.Builder nativeBuilder = NativeRequest.builder()
                .setVersion("1.2")
                .setContext(40)
                .setTitle()
                .setImage()
                .setIconWidth(40)
                .setIconHeight(40)
                .setIcon()
                .setDescriptionLength(10)
                .setCtaLength(15)
                .setSponsoredLength(25);

        NativeRequest.Builder nativeBuilderBody = NativeRequest.builder()
                .setVersion("1.2")
                .setContext(40)
                .setBody()
                .setImage()
                .setIconWidth(40)
                .setIconHeight(40)
                .setIcon()
                .setDescriptionLength(10)
                .setCtaLength(15)
                .setSponsoredLength(25);

        // The title variant is added first, so it becomes imp[0] and the body variant becomes
        // imp[1].
        builder.addImpression(Impression.builder()
                        .setTagId(tagId)
                        .setAdType(0)
                        .setBidFloor(bidFloor)
                        .setNative(nativeBuilder))
                .addImpression(Impression.builder()
                        .setTagId(tagId)
                        .setAdType(0)
                        .setBidFloor(bidFloor)
                        .setNative(nativeBuilderBody));


        BidRequest request = builder.build();
        AdLog.debug(TAG, "the post body is " + request.toJson().toString());
        return request.toJson().toString();
    }


}
