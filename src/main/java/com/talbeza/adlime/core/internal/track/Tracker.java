/*
 * Sends ad tracking hits and event reports over HTTP through one shared instance that has its own
 * cached thread pool. Track URLs go through doTrack, which writes them to TrackerCache when the
 * device is offline or the request fails. postInstruction later replays those files through
 * CachedTrackSender. pushEvent and postDevice post a JSON body of the form {"v":"14","data":...}
 * to the event host taken from the tracking configuration, which is loaded on first use and then
 * kept. Each send path catches exceptions and errors itself, so callers never see a failure.
 */
package com.talbeza.adlime.core.internal.track;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.internal.adconfig.TrackingConfig;
import com.talbeza.adlime.core.internal.config.ConfigRequest;
import com.talbeza.adlime.core.internal.event.EventData;
import com.talbeza.adlime.core.internal.event.PayloadBuilder;
import com.talbeza.adlime.core.internal.network.RequestSender;
import com.talbeza.adlime.core.internal.utils.NetworkUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 实现了事件上报数据、广告跟踪和缓存,采用单例模式
 */

public class Tracker {

    private final String tag = "Tracker";
    /**
     * This field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built Tracker.
     */
    private static volatile Tracker instance = null;

    /**
     * The configuration is filled on the first getConfig call and never refreshed after that.
     */
    private TrackingConfig config;

    public ExecutorService executor;
    public Context context;

    private Tracker() {
        // AdLime's default instance must already have a context before the first getInstance call.
        // Only the application context is kept.
        context = AdLime.getDefault().getContext().getApplicationContext();
        // A cached pool starts each task at once on an idle or new thread, with no limit on how
        // many run at the same time.
        executor = Executors.newCachedThreadPool();
    }

    public static Tracker getInstance() {
        if (instance == null) {
            synchronized (Tracker.class) {
                if (instance == null) {
                    instance = new Tracker();
                }
            }
        }
        return instance;
    }

    /**
     * 实现了将跟踪放入线程池执行跟踪动作
     * @param trackUrl trackUrl
     */
    public final void track(String trackUrl) {
        // Null and empty URLs are dropped. Other URLs always go out as non-domain, so they are
        // treated as suffixes of the track host.
        if (!TextUtils.isEmpty(trackUrl)) {
            doTrack(trackUrl, false);
        }
    }

    /**
     * 跟踪发送,首先判断网络状态,若当前无网络则存入缓存;
     * 否则发送网络请求,请求失败时由回调函数存入缓存。
     * @param trackUrl trackUrl
     * @param isDomain isDomain
     */
    public final void doTrack(final String trackUrl, final boolean isDomain) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // When offline, the URL is cached with the same isDomain flag, so a later
                    // replay rebuilds exactly the same URL.
                    if (!NetworkUtil.isNetworkConnected(context)) {
                        TrackerCache.getInstance().cacheTrack(trackUrl, isDomain);
                        return;
                    }
                    if (isDomain) {
                        new StringBuilder("start track: ").append(trackUrl);
                    }
                    final TrackCallback callback = new TrackCallback() {
                        @Override
                        public final void onResult(boolean result) {
                            // Only a failure writes a cache file, because a success leaves nothing
                            // to retry.
                            if (!result) {
                                TrackerCache.getInstance().cacheTrack(trackUrl, isDomain);
                            }
                        }
                    };
                    String url = isDomain ? trackUrl : TrackingConfig.firstOrDefault(getConfig().trackList, "https://track.adlime.net/") + trackUrl;
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Connection", "keep-Alive");
                    RequestSender.get(url, header, 15, new RequestSender.ResponseListener() {
                        @Override
                        public final void onSuccess(String result) {
                            callback.onResult(true);
                        }

                        @Override
                        public final void onError(int statusCode) {
                            "doTrack Fail StatusCode: ".concat(String.valueOf(statusCode));
                            callback.onResult(false);
                        }
                    });
                } catch (Exception | Error exOrErr) {
                    exOrErr.printStackTrace();
                }
            }
        });
    }

    /**
     * 首次调用时由ConfigRequest获取TrackingConfig数据并保存
     * @return TrackingConfig
     */
    public final TrackingConfig getConfig() {
        // The check is not synchronized, so two first calls at the same time may both fetch, and
        // the last assignment wins. If getGlobal yields null, the next call fetches again.
        if(config == null) {
            config = ConfigRequest.getInstance().getGlobal(context);
        }
        return config;
    }

    /**
     * 上报数据,判断是否允许事件上报,然后通过RequestSender发送post请求
     * @param eventData eventData
     */
    public final void pushEvent(EventData eventData) {
        // Unlike postDevice, this runs on the caller's thread, including payload building and the
        // post call.
        try {
            TrackingConfig conf = getConfig();
            // The switch is checked before the payload is built, so nothing is assembled while
            // reporting is off.
            if (!conf.isEventReportEnabled()) {
                return;
            }

            JSONObject payload = new JSONObject();
            payload.put("v", "14");
            payload.put("data", PayloadBuilder.buildEventPayload(context, eventData));
            RequestSender.post(conf.getEventUrl() + "dot?h=dot", payload.toString(), new RequestSender.ResponseListener() {
                @Override
                public final void onSuccess(String result) {
                }

                @Override
                public final void onError(int statusCode) {
                    "pushAdsEvent Fail, StatusCode is: ".concat(String.valueOf(statusCode));
                }
            });
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }

    /**
     * Reports the device (the payload of PayloadBuilder.buildDevicePayload) to the event host,
     * under the same report switch and body shape as pushEvent.
     */
    public final void postDevice() {
        // Unlike pushEvent, this work runs on the executor, so the caller returns at once. A
        // failed post is dropped without caching.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    TrackingConfig conf = getConfig();
                    if (!conf.isEventReportEnabled()) {
                        return;
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("v", "14");
                    payload.put("data", PayloadBuilder.buildDevicePayload(context));
                    RequestSender.post(conf.getEventUrl() + "dev?h=dev", payload.toString(), new RequestSender.ResponseListener() {
                        @Override
                        public final void onSuccess(String result) {
                        }

                        @Override
                        public final void onError(int statusCode) {
                        }
                    });
                } catch (Exception | Error exOrErr) {
                    exOrErr.printStackTrace();
                }
            }
        });
    }

    /**
     * Replays the tracks that were cached while offline or after a failure.
     */
    public final void postInstruction() {
        // Each call submits a new sender. Two runs that overlap can send the same file twice,
        // because a file is removed only after its request succeeds.
        executor.execute(new CachedTrackSender(this));
    }

    /**
     * Receives true after the request's onSuccess and false after its onError. The send paths use
     * it to choose between caching and removal.
     */
    public interface TrackCallback {
        void onResult(boolean isSuccess);
    }

}
