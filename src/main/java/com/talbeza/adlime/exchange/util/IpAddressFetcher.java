/*
 * Keeps the device's public IP address in a process-wide singleton, fetched as plain text from an
 * IP echo service. While no address is cached, getIpAddress starts a fetch and returns an empty
 * string, and the fetching flag stops a second request while one is already running. A failed or
 * empty response schedules another attempt five seconds later on the main looper, repeating until
 * an address arrives; after that, the cached value is returned for the life of the process.
 */
package com.talbeza.adlime.exchange.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talbeza.adlime.exchange.http.AdHttpClient;

public class IpAddressFetcher {

    private final String logTag = "IpHelper";
    private static IpAddressFetcher instance;
    private boolean fetching = false;

    private String ipAddress;


    private Context appContext;

    private IpAddressFetcher(){}

    public static IpAddressFetcher getInstance() {

        if (instance == null) {
            synchronized (IpAddressFetcher.class) {
                if (instance == null) {
                    instance = new IpAddressFetcher();
                }
            }
        }

        return instance;
    }

    /**
     * Stores the application context rather than the one passed in, and starts the first lookup
     * right away.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        getIpAddress();
    }


    public String getIpAddress() {
        if (TextUtils.isEmpty(ipAddress)) {
            fetchIp();
            return "";
        } else {
            return ipAddress;
        }
    }

    private void fetchIp() {
        if (fetching) {
            return;
        }
        fetching = true;
        AdHttpClient.request("https://checkip.amazonaws.com", null, new AdHttpClient.AdRequestCallback() {
            @Override
            public void onSuccess(String response) {
                ipAddress = response;
                if (TextUtils.isEmpty(ipAddress)) {
                    // An empty body counts as a failure and is retried, just like an HTTP error.
                    scheduleRetry();
                }
                fetching = false;
            }

            @Override
            public void onFail(int errorCode) {
                fetching = false;
                scheduleRetry();
            }
        });
    }

    private void scheduleRetry() {
        int delayTime = 5000;

        // 五秒后重试
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                fetchIp();
            }
        };
        handler.postDelayed(runnable, delayTime);
    }

}
