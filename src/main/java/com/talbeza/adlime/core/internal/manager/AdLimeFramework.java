/*
 * Sets up the ad SDK once per process and holds its global switches. init stores the device uuid
 * and loads local config. It then starts the download manager, image loader, creative-id holder
 * and DspMob, asks for the global config and posts the device after it. Last, it schedules a
 * recurring instruction post and hooks activity lifecycle events into LifecycleDispatcher. The
 * setters only store flags and objects that the getters hand back, and per-network debug and test
 * flags override the global ones. release undoes init's timer and callbacks, destroys every ad the
 * AdFactory holds and shuts down the image loader.
 */
package com.talbeza.adlime.core.internal.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.AdLimeConfiguration;
import com.talbeza.adlime.core.api.ad.BannerAdView;
import com.talbeza.adlime.core.api.ad.InterstitialAd;
import com.talbeza.adlime.core.api.ad.MixViewAd;
import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.SplashAd;
import com.talbeza.adlime.core.api.ad.feedlist.FeedList;
import com.talbeza.adlime.core.api.ad.mixfull.MixFullScreenAd;
import com.talbeza.adlime.core.api.ad.nativead.NativeAd;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.segment.Segment;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.config.ConfigRequest;
import com.talbeza.adlime.core.internal.creative.CreativeIdHolder;
import com.talbeza.adlime.core.internal.factory.AdFactory;
import com.talbeza.adlime.core.internal.framework.IFramework;
import com.talbeza.adlime.core.internal.lifecycle.LifecycleDispatcher;
import com.talbeza.adlime.core.internal.track.Tracker;
import com.talbeza.adlime.core.internal.utils.AdConfigLoader;
import com.talbeza.adlime.core.internal.utils.DeviceUuid;
import com.talbeza.adlime.core.internal.utils.Md5Utils;
import com.talbeza.adlime.core.internal.utils.SpUtil;
import com.talbeza.adlime.core.libs.download.DownloadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talbeza.adlime.exchange.DspMob;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AdLime entry point
 */
public final class AdLimeFramework implements IFramework {

    /**
     * Application context taken in init; init and release cast it to Application, and it stays
     * null until init runs.
     */
    private Context appContext;

    private String appId;

    /**
     * Becomes true only as the last step of init, so an exception in any earlier step leaves it
     * false.
     */
    private boolean inited;

    /**
     * False until setGdprConsent is called; in this class only isGdprConsent reads it.
     */
    private boolean gdprConsent;

    private boolean testMode;
    private String testServer;

    private boolean logEnabled;

    private boolean networkDebugMode;
    private boolean networkTestMode;
    private NetworkConfigs globalNetworkConfigs;
    private Segment segment;

    /**
     * Per-network overrides of the global networkDebugMode and networkTestMode flags; a network
     * with no entry falls back to the global flag.
     */
    private Map<Network, Boolean> networkDebugModes = new HashMap<>();
    private Map<Network, Boolean> networkTestModes = new HashMap<>();

    /**
     * 1000 * 60 * 5 = 300000 ms, the fixed rate at which init's timer task posts instructions.
     */
    private final int periodMs = 1000 * 60 * 5; // 系統定時時長
    /**
     * Created with the object, then replaced by each init call and cancelled by release.
     */
    private Timer timer = new Timer();

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Nothing is set up here beyond the field initializers; the context, app id and every service
     * wait for init.
     */
    public AdLimeFramework() {

    }

    @Override
    public void init(Context context, String appId) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held, and so the later casts to Application can work.
        appContext = context.getApplicationContext();
        this.appId = appId;

        // SpUtil has to be initialized before the uuid lookup and writes just below.
        SpUtil.getDefault().init(appContext);

        // Store the device uuid, replacing it when it has changed
        String savedUuid = SpUtil.getDefault().getString("uuid");
        // On first run, or when the saved value is empty, the uuid is computed and stored.
        if (TextUtils.isEmpty(savedUuid)) {
            String uuid = DeviceUuid.getUuid(appContext);
            SpUtil.getDefault().putString("uuid", uuid);
        } else {
            String uuid = DeviceUuid.getUuid(appContext);
            // Compares the MD5 digests of the saved and current uuid and rewrites the stored value
            // only when they differ, so an unchanged uuid causes no write.
            if (!Md5Utils.md5(savedUuid).equals(Md5Utils.md5(uuid))) {
                SpUtil.getDefault().putString("uuid", uuid);
            }
        }

        // Receives the caller's context, not appContext.
        AdConfigLoader.loadConfig(context);

        DownloadManager.getInstance().init(appContext);

        // Image loader setup: memory and disk caching, RGB_565 bitmaps, 50 MB disk cache
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // 52428800 = 50 * 1024 * 1024 bytes.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(appContext)
                .diskCacheSize(52428800)
                .defaultDisplayImageOptions(displayOptions)
                .build();
        // Sets up the process-wide ImageLoader instance with the options built above.
        ImageLoader.getInstance().init(imageLoaderConfiguration);

        // 创建CreativeId的处理器。
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a new cached thread pool, so CreativeIdHolder may still be initializing
                // after init has returned.
                CreativeIdHolder.init(appContext);
            }
        });

        DspMob.init(appContext);

        // 配置加載
        ConfigRequest.getInstance().requestGlobal(appContext, new ConfigRequest.GlobalCallback() {
            @Override
            public void onFinished() {
                // Runs only once the global config request reports finished, so the device is
                // posted after the config request rather than during init itself.
                Tracker.getInstance().postDevice();
            }
        });

        // 定时任务，每5分钟执行一次
        timer.cancel();
        // A cancelled java.util.Timer throws IllegalStateException on any new schedule, so a fresh
        // Timer is needed after the cancel above.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This is a fixed-rate task with delay 0. The first post runs at once, then one
                // runs every periodMs, and runs that fall behind are made up in quick succession.
                // Each init call replaces the timer, so only one such task is scheduled.
                Tracker.getInstance().postInstruction();
            }
        }, 0, periodMs);

        if (lifecycleCallbacks != null) {
            ((Application) appContext).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // These callbacks forward every lifecycle event except onActivitySaveInstanceState
                // to LifecycleDispatcher. Registering them casts appContext to Application, which
                // throws ClassCastException for any other context. Each init call replaces the
                // previously registered set.
                LifecycleDispatcher.getInstance().onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LifecycleDispatcher.getInstance().onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LifecycleDispatcher.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LifecycleDispatcher.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LifecycleDispatcher.getInstance().onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LifecycleDispatcher.getInstance().onDestroy(activity);
            }
        };
        ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // 标记初始化完毕
        inited = true;
    }

    /**
     * Calls init before any setter, so the work init starts, including the first instruction post
     * at delay 0 on the timer thread, begins before the log, test mode, test server and segment
     * values from configuration are stored. A null configuration throws NullPointerException at
     * getAppId before init runs.
     */
    @Override
    @Deprecated
    public void initialize(Context context, AdLimeConfiguration configuration) {
        init(context, configuration.getAppId());
        setLogEnable(configuration.isLogEnable());
        setTestMode(configuration.isTestMode());
        setTestServer(configuration.getTestServer());
        setSegment(configuration.getSegment());
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void setGdprConsent(boolean consent) {
        this.gdprConsent = consent;
    }

    @Override
    public boolean isGdprConsent() {
        return gdprConsent;
    }

    @Override
    public void setLogEnable(boolean enable) {
        logEnabled = enable;
    }

    @Override
    public boolean isLogEnable() {
        return logEnabled;
    }

    @Override
    public void setTestMode(boolean enable) {
        testMode = enable;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    @Override
    public void setTestServer(String server) {
        testServer = server;
    }

    @Override
    public String getTestServer() {
        return testServer;
    }

    @Override
    public void setNetworkDebugMode(boolean enable) {
        networkDebugMode = enable;
    }

    @Override
    public void setNetworkDebugMode(Network network, boolean enable) {
        networkDebugModes.put(network, enable);
    }

    @Override
    public boolean isNetworkDebugMode(Network network) {
        // An explicit per-network entry wins over the global flag. Example: after
        // setNetworkDebugMode(true) and setNetworkDebugMode(n, false), this returns false for n
        // and true for every network without an entry.
        return networkDebugModes.containsKey(network) ? networkDebugModes.get(network) : networkDebugMode;
    }

    @Override
    public void setNetworkTestMode(boolean enable) {
        networkTestMode = enable;
    }

    @Override
    public void setNetworkTestMode(Network network, boolean enable) {
        networkTestModes.put(network, enable);
    }

    @Override
    public boolean isNetworkTestMode(Network network) {
        // Same lookup as isNetworkDebugMode: an entry in networkTestModes wins, otherwise
        // networkTestMode, which is false until set.
        return networkTestModes.containsKey(network) ? networkTestModes.get(network) : networkTestMode;
    }

    @Override
    public void setGlobalNetworkConfigs(NetworkConfigs globalNetworkConfigs) {
        this.globalNetworkConfigs = globalNetworkConfigs;
    }

    @Nullable
    @Override
    public NetworkConfigs getGlobalNetworkConfigs() {
        return globalNetworkConfigs;
    }

    @Override
    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    @Nullable
    @Override
    public Segment getSegment() {
        return segment;
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back presses are not part of ActivityLifecycleCallbacks, so the app calls this to get
        // them to LifecycleDispatcher.
        LifecycleDispatcher.getInstance().onBackPressed(activity);
    }

    @Override
    public void release() {
        // Steps run in order: stop the instruction timer, remove the lifecycle callbacks, destroy
        // the factory's ads, then shut down the image loader.
        timer.cancel();
        if (lifecycleCallbacks != null) {
            ((Application) appContext).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Clearing the field lets a later init skip its unregister step and a second release
            // skip this block.
            lifecycleCallbacks = null;
        }
        AdFactory adFactory = AdFactory.getInstance();
        // The factory is held in a local before its static reference is cleared, so the loop below
        // still reaches the ads it created.
        AdFactory.instance = null;
        Collection<Object> ads = adFactory.ads.values();
        if (!ads.isEmpty()) {
            // Each ad is matched against the eight types in turn and destroyed by the first match;
            // an object of none of them is passed over but still removed by the clear below.
            for (Object ad : ads) {
                if (ad instanceof BannerAdView) {
                    ((BannerAdView) ad).destroy();
                    continue;
                }
                if (ad instanceof NativeAd) {
                    ((NativeAd) ad).destroy();
                    continue;
                }
                if (ad instanceof InterstitialAd) {
                    ((InterstitialAd) ad).destroy();
                    continue;
                }
                if (ad instanceof RewardedVideoAd) {
                    ((RewardedVideoAd) ad).destroy();
                    continue;
                }
                if (ad instanceof MixViewAd) {
                    ((MixViewAd) ad).destroy();
                    continue;
                }
                if (ad instanceof MixFullScreenAd) {
                    ((MixFullScreenAd) ad).destroy();
                    continue;
                }
                if (ad instanceof SplashAd) {
                    ((SplashAd) ad).destroy();
                    continue;
                }
                if (ad instanceof FeedList) {
                    ((FeedList) ad).destroy();
                }
            }
        }
        adFactory.ads.clear();

        // Shut down the image loader; it needs a fresh init before further use.
        ImageLoader.getInstance().destroy();
    }

    @Override
    public int getVersionCode() {
        // A fixed value, returned as is.
        return 14;
    }
}
