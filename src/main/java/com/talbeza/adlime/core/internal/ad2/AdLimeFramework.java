package com.talbeza.adlime.core.internal.ad2;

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
import com.talbeza.adlime.core.libs.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.talbeza.adlime.core.libs.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.talbeza.adlime.core.libs.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.talbeza.adlime.core.libs.universalimageloader.core.DefaultConfigurationFactory;
import com.talbeza.adlime.core.libs.universalimageloader.core.DisplayImageOptions;
import com.talbeza.adlime.core.libs.universalimageloader.core.ImageLoader;
import com.talbeza.adlime.core.libs.universalimageloader.core.ImageLoaderConfiguration;
import com.talbeza.adlime.core.libs.universalimageloader.core.ImageLoaderEngine;
import com.talbeza.adlime.core.libs.universalimageloader.core.assist.ImageScaleType;
import com.talbeza.adlime.core.libs.universalimageloader.core.decode.BaseImageDecoder;
import com.talbeza.adlime.core.libs.universalimageloader.core.download.BaseImageDownloader;
import com.talbeza.adlime.core.libs.universalimageloader.utils.L;
import com.talbeza.adlime.core.libs.universalimageloader.utils.MemoryCacheUtils;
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

    private Context appContext;

    private String appId;

    private boolean inited;

    private boolean gdprConsent;

    private boolean testMode;
    private String testServer;

    private boolean logEnabled;

    private boolean networkDebugMode;
    private boolean networkTestMode;
    private NetworkConfigs globalNetworkConfigs;
    private Segment segment;

    /**
     * These are per-network overrides; a network absent from its map falls back to the matching
     * global flag.
     */
    private Map<Network, Boolean> networkDebugModes = new HashMap<>();
    private Map<Network, Boolean> networkTestModes = new HashMap<>();

    /**
     * 1000 * 60 * 5 = 300000 ms, the period of the instruction-posting task.
     */
    private final int periodMs = 1000 * 60 * 5; // 系統定時時長
    /**
     * A single timer thread runs every scheduled task in turn. new Timer() creates a non-daemon
     * thread that runs until the timer is cancelled.
     */
    private Timer timer = new Timer();

    public AdLimeFramework() {

    }

    /**
     * Step order matters here. SpUtil is initialised before the uuid is read, and the disk cache
     * size is set before the disk cache is built. inited is set only as the last step, so an
     * exception part way through leaves isInited() false.
     */
    @Override
    public void init(Context context, String appId) {
        // Only the application context is kept, so no Activity is retained by this object.
        appContext = context.getApplicationContext();
        this.appId = appId;

        SpUtil.getDefault().init(appContext);

        // Store the device uuid, replacing it when it has changed
        String savedUuid = SpUtil.getDefault().getString("uuid");
        // When no uuid is stored yet (null or empty), one is created and stored.
        if (TextUtils.isEmpty(savedUuid)) {
            String uuid = DeviceUuid.create(appContext);
            SpUtil.getDefault().putString("uuid", uuid);
        } else {
            String uuid = DeviceUuid.create(appContext);
            // A stored uuid is kept when its MD5 equals that of a freshly created one; otherwise
            // the new uuid replaces it.
            if (!Md5Utils.md5(savedUuid).equals(Md5Utils.md5(uuid))) {
                SpUtil.getDefault().putString("uuid", uuid);
            }
        }

        AdConfigLoader.loadConfig(context);

        DownloadManager.getInstance().init(appContext);

        // Image loader setup: memory and disk caching, RGB_565 bitmaps, 50 MB disk cache
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheOnDisk = true;
        optionsBuilder.cacheInMemory = true;
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.decodingOptions.inPreferredConfig = bitmapConfig;
        optionsBuilder.imageScaleType = ImageScaleType.e;
        DisplayImageOptions displayOptions = optionsBuilder.build();

        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(appContext);
        if (configBuilder.diskCache != null) {
            L.b("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 52428800 = 50 * 1024 * 1024 bytes. It must be set before createDiskCache below, which
        // reads this size.
        configBuilder.diskCacheSize = 52428800L;
        configBuilder.defaultDisplayImageOptions = displayOptions;
        // A null executor means none was supplied. A created one leaves customExecutor false,
        // which lets release() shut it down.
        if (configBuilder.taskExecutor == null) {
            configBuilder.taskExecutor = DefaultConfigurationFactory.createExecutor(configBuilder.threadPoolSize,
                    configBuilder.threadPriority, configBuilder.tasksProcessingType);
        } else {
            configBuilder.customExecutor = true;
        }
        if (configBuilder.taskExecutorForCachedImages == null) {
            configBuilder.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(configBuilder.threadPoolSize,
                    configBuilder.threadPriority, configBuilder.tasksProcessingType);
        } else {
            configBuilder.customExecutorForCachedImages = true;
        }
        if (configBuilder.diskCache == null) {
            if (configBuilder.diskCacheFileNameGenerator == null) {
                configBuilder.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            }
            configBuilder.diskCache = DefaultConfigurationFactory.createDiskCache(configBuilder.context,
                    configBuilder.diskCacheFileNameGenerator, configBuilder.diskCacheSize, configBuilder.diskCacheFileCount);
        }
        if (configBuilder.memoryCache == null) {
            Context builderContext = configBuilder.context;
            int memoryCacheSize = configBuilder.memoryCacheSize;
            // memoryCacheSize 0 means unset. The cache then gets one eighth of the app's heap
            // class in bytes, using the large class when the large heap flag is set. For example,
            // a memory class of 64 MB gives 64 * 1048576 / 8 = 8388608 bytes.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                // 0x100000: large heap flag of the application
                memoryCacheSize = ((Build.VERSION.SDK_INT >= 11 ? 1 : 0) != 0
                        && ((builderContext.getApplicationInfo().flags & 0x100000) != 0 ? 1 : 0) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            configBuilder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        // The fuzzy-key wrapper goes around whichever memory cache was chosen above, so this must
        // come after that step.
        if (configBuilder.denyCacheImageMultipleSizesInMemory) {
            configBuilder.memoryCache = new FuzzyKeyMemoryCache(configBuilder.memoryCache,
                    MemoryCacheUtils.createFuzzyKeyComparator());
        }
        if (configBuilder.downloader == null) {
            Context builderContext = configBuilder.context;
            configBuilder.downloader = new BaseImageDownloader(builderContext);
        }
        if (configBuilder.decoder == null) {
            boolean writeLogs = configBuilder.writeLogs;
            configBuilder.decoder = new BaseImageDecoder(writeLogs);
        }
        if (configBuilder.defaultDisplayImageOptions == null) {
            configBuilder.defaultDisplayImageOptions = new DisplayImageOptions.Builder().build();
        }
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration(configBuilder);
        ImageLoader.getInstance().init(imageLoaderConfiguration);

        // 创建CreativeId的处理器。
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // This runs on a pool thread, so init returns without waiting, and the holder may
                // not be ready when later steps run.
                CreativeIdHolder.init(appContext);
            }
        });

        DspMob.init(appContext);

        // 配置加載
        ConfigRequest.getInstance().requestGlobal(appContext, new ConfigRequest.GlobalCallback() {
            @Override
            public void onFinished() {
                // The device report is posted only after the global config request finishes.
                Tracker.getInstance().postDevice();
            }
        });

        // 定时任务，每5分钟执行一次
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This is a fixed-rate task with delay 0. The first post runs at once, then one
                // runs every periodMs, and runs that fall behind are made up in quick succession.
                // Each init call adds another such task to the same timer.
                Tracker.getInstance().postInstruction();
            }
        }, 0, periodMs);

        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // These callbacks forward every lifecycle event except onActivitySaveInstanceState
                // to LifecycleDispatcher. Registering them casts appContext to Application, which
                // throws ClassCastException for any other context. Each init call registers
                // another set.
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
        });

        // 标记初始化完毕
        inited = true;
    }

    /**
     * The configuration is applied after init, so appContext and appId are already set when the
     * flags are stored.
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
        // A per-network setting overrides the global flag, whichever order the two were set in.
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
        // A per-network entry wins here too; networks without one use networkTestMode.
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
        LifecycleDispatcher.getInstance().onBackPressed(activity);
    }

    @Override
    public void release() {
        // The factory is captured before its static instance is cleared, and the ads are destroyed
        // through this local reference.
        AdFactory adFactory = AdFactory.getInstance();
        AdFactory.instance = null;
        Collection<Object> ads = adFactory.ads.values();
        if (!ads.isEmpty()) {
            // Each ad is destroyed through the first type it matches. Objects of any other type
            // are dropped by the clear below without being destroyed.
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

        // Shut down the image loader
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.configuration != null) {
            L.d("Destroy ImageLoader", new Object[0]);
        }
        ImageLoaderEngine engine = imageLoader.engine;
        // Only executors created in init are shut down, since customExecutor stays false for
        // those; custom ones are left running. shutdownNow interrupts running image tasks.
        if (!engine.configuration.customExecutor) {
            ((ExecutorService) engine.taskExecutor).shutdownNow();
        }
        if (!engine.configuration.customExecutorForCachedImages) {
            ((ExecutorService) engine.taskExecutorForCachedImages).shutdownNow();
        }
        engine.cacheKeysForImageAwares.clear();
        engine.uriLocks.clear();
        imageLoader.configuration.diskCache.a();
        // With engine and configuration left null, image loading needs a fresh ImageLoader init
        // before further use.
        imageLoader.engine = null;
        imageLoader.configuration = null;
    }

    @Override
    public int getVersionCode() {
        return 14;
    }
}
