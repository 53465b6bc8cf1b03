/*
 * Shows a full-screen splash ad for one ad unit. start picks an activity class from the
 * orientation code and passes the unit id as an intent extra. onCreate then builds a SplashAd into
 * the layout container and loads it. The activity finishes itself when loading fails, when the ad
 * is closed, or when setup throws, and onDestroy releases the ad.
 */
package com.talbeza.adlime.core.api.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talbeza.adlime.R;
import com.talbeza.adlime.core.api.ad.SplashAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.SimpleAdListener;
import com.talbeza.adlime.core.api.utils.LogUtil;

/**
 * Unity Splash Activity
 */
public class UnitySplashActivity extends Activity {

    private String adUnitId;
    private SplashAd splashAd;
    private final String tag = "UnitySplashActivity";

    public static void start(Context context, String adUnitId, int orientation) {
        Intent intent;
        // PORTRAIT and LANDSCAPE launch the matching subclass; UNSPECIFIED and any other value,
        // e.g. 7, launch this base class.
        if (orientation == SplashOrientation.PORTRAIT) {
            intent = new Intent(context, UnitySplashPortraitActivity.class);
        } else if (orientation == SplashOrientation.LANDSCAPE) {
            intent = new Intent(context, UnitySplashLandscapeActivity.class);
        } else {
            intent = new Intent(context, UnitySplashActivity.class);
        }
        intent.putExtra("extra_adunit_id", adUnitId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adlime_activity_unity_splash);

        // A failure during setup is printed and the activity is finished.
        try {

            // Reads the unit id from the key written by start().
            adUnitId = getIntent().getStringExtra("extra_adunit_id");
            splashAd = new SplashAd(this);
            splashAd.setAdUnitId(adUnitId);
            splashAd.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LogUtil.d(tag, "on SplashAd Loaded");
                }

                @Override
                public void onAdFailedToLoad(AdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    LogUtil.d(tag, "on SplashAd FailedToLoad error:" + errorCode.toString());
                    // Without finishing, the activity would stay open showing only the empty
                    // container.
                    finish();
                }

                @Override
                public void onAdShown() {
                    super.onAdShown();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    LogUtil.d(tag, "on SplashAd Clicked");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LogUtil.d(tag, "on SplashAd Closed");
                    finish();
                }
            });
            splashAd.setContainer((ViewGroup) findViewById(R.id.layout_container));
            splashAd.loadAd();
        } catch (Exception | Error e) {
            e.printStackTrace();
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd stays null if setup threw before the SplashAd constructor returned, hence the
        // check.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

}
