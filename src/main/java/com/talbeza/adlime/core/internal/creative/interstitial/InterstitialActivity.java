/*
 * Shows a prepared interstitial web view full screen on a black background, with a close button in
 * the top-left corner. launch passes the HTML and the requested orientation as intent extras.
 * onCreate looks the view up in InterstitialRegistry by the HTML's hash code, attaches it, and
 * locks the orientation to what the ad asks for while keeping the device's current normal or
 * reversed rotation. The view's AdShownListener hears onShown once setup ends and onClose on
 * destroy. The registry entry is dropped only when the activity is really finishing.
 */
package com.talbeza.adlime.core.internal.creative.interstitial;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talbeza.adlime.R;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.internal.creative.Orientation;
import com.talbeza.adlime.core.internal.creative.webview.AdViewHelper;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

public class InterstitialActivity extends Activity {
    private FrameLayout container;
    /**
     * Owned by InterstitialRegistry rather than built here; it is fetched again on each create.
     */
    private InterstitialAdView adView;
    /**
     * Cached in onCreate so onDestroy can report the close; it stays null when no view was found,
     * which skips both callbacks.
     */
    private InterstitialAdView.AdShownListener adShownListener;

    public static void launch(Context context, String htmlResponseBody, Orientation orientation) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra("html-response-body", htmlResponseBody);
        intent.putExtra("com_mopub_orientation", orientation);
        // NEW_TASK lets a non-Activity context, such as the application context, start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the activity cannot be resolved the exception is swallowed, so nothing is shown and
        // no listener hears about it.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Activity could not be found; bailing.
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove the notification bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 获取网页内容
        String html = getIntent().getStringExtra("html-response-body");
        // The registry key is the HTML's hash code, so the caller must register the view under the
        // same HTML string before launching; with no entry the activity ends at once.
        adView = InterstitialRegistry.getInstance().views.get(html.hashCode());
        if (adView == null) {
            finish();
            return;
        }
        adShownListener = adView.getAdShownListener();
        AdViewHelper.attach(adView);
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        // The ad view fills the whole container; the black background shows only where the web
        // content does not cover it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        container.addView(adView, layoutParams);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_adlime_close);
        int padding = ScreenUtil.dp2px(this, 4);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The close button is 30dp square with 4dp padding on each side, and is added after the ad
        // so it is drawn on top of it.
        FrameLayout.LayoutParams layoutParamsClose = new FrameLayout.LayoutParams(
                ScreenUtil.dp2px(this, 30),
                ScreenUtil.dp2px(this, 30));
        layoutParamsClose.gravity = Gravity.TOP|Gravity.LEFT;
        container.addView(imageView, layoutParamsClose);

        setContentView(container);

        // 获取设备和广告方向
        Object object = getIntent().getSerializableExtra("com_mopub_orientation");
        Orientation orientation = Orientation.UNDEFINED;
        if (object != null && object instanceof Orientation) {
            orientation = (Orientation) object;
        }
        int activityInfoOrientation;
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The rotation from the display's natural orientation, checked together with the current
        // configuration orientation to tell normal from reversed.
        int displayOrientation = windowManager.getDefaultDisplay().getRotation();
        int naturalOrientation = getResources().getConfiguration().orientation;
        // For example, a portrait configuration at ROTATION_180 yields REVERSE_PORTRAIT, and a
        // landscape configuration at ROTATION_270 yields REVERSE_LANDSCAPE.
        switch (naturalOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (Surface.ROTATION_180 == displayOrientation ||
                        Surface.ROTATION_270 == displayOrientation) {
                    activityInfoOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    activityInfoOrientation = SCREEN_ORIENTATION_LANDSCAPE;
                }
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                if (Surface.ROTATION_90 == displayOrientation ||
                        Surface.ROTATION_180 == displayOrientation) {
                    activityInfoOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                } else {
                    activityInfoOrientation = SCREEN_ORIENTATION_PORTRAIT;
                }
                break;
            // Square or undefined configurations fall back to plain portrait.
            default:
                activityInfoOrientation = SCREEN_ORIENTATION_PORTRAIT;
                LogUtil.d("DevicesUtils", "Unknown screen orientation. Defaulting to portrait.");
                break;
        }

        // 屏幕方向与当前设备方向保持一致
        if (Orientation.PORTRAIT == orientation) {
            int portraitOrientation;
            if (SCREEN_ORIENTATION_REVERSE_PORTRAIT == activityInfoOrientation) {
                portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            } else {
                portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            this.setRequestedOrientation(portraitOrientation);
        } else if (Orientation.LANDSCAPE == orientation) {
            int landscapeOrientation;
            if (SCREEN_ORIENTATION_REVERSE_LANDSCAPE == activityInfoOrientation) {
                landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            this.setRequestedOrientation(landscapeOrientation);
        }
        // Reached only after a view was found, so onShown fires once for each successful onCreate.
        if (adShownListener != null) {
            adShownListener.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        if (adShownListener != null) {
            // This runs before the isFinishing check, so it fires on every destroy.
            adShownListener.onClose();
        }
        if (container != null) {
            // Detaching the ad view lets a recreated instance add the same registry-held view to
            // its own container, since a view that already has a parent cannot be added again.
            container.removeAllViews();
        }
        // Kept while the activity is only recreated, so the new instance shows the same view.
        if (isFinishing()) {
            InterstitialRegistry.getInstance().views.remove(getIntent().getStringExtra("html-response-body").hashCode());
        }
        super.onDestroy();
    }

    /**
     * The back key is ignored; only the close button ends the interstitial.
     */
    @Override
    public void onBackPressed() {
    }

}
