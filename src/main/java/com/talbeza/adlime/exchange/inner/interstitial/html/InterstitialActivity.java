/*
 * Full-screen host for an HTML interstitial. start() puts the ad's HTML into the intent, and
 * onCreate uses it as the key to take the prepared HtmlInterstitialView out of
 * HtmlInterstitialViewCache. The view is centred on a black FrameLayout with a close button, and
 * onShown is reported through the view's listener. onDestroy reports onClosed and drops the cache
 * entry only when the activity is really finishing.
 */
package com.talbeza.adlime.exchange.inner.interstitial.html;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talbeza.adlime.exchange.R;
import com.talbeza.adlime.exchange.inner.Orientation;
import com.talbeza.adlime.exchange.inner.OrientationHelper;
import com.talbeza.adlime.exchange.inner.webview.ViewRecycler;
import com.talbeza.adlime.exchange.util.DpUtils;

import java.io.Serializable;

/**
 * Full screen activity that shows an html interstitial ad.
 */
public class InterstitialActivity extends Activity {
    private HtmlInterstitialView adView;
    private FrameLayout container;
    private HtmlInterstitialView.AdShownListener adShownListener;
    // start for activity
    public static void start(Context context,String html, Orientation orientation) {
        Intent intent = createIntent(context, html, orientation);
        // If no activity matches the intent the exception is swallowed, so show() then ends with
        // no callback at all.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ignored
        }
    }
    // builds the intent that starts this activity
    public static Intent createIntent(Context context,String html, Orientation orientation) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra("html-response-body", html);
        intent.putExtra("com_mopub_orientation", orientation);
        // Needed because start() is called with an application context, which can only start an
        // activity into a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Leaves adView null when the cache holds no view for this HTML; onCreate then finishes at
     * once.
     */
    public void loadAdFromIntent(){
        String html  = getIntent().getStringExtra("html-response-body");
        adView = HtmlInterstitialViewCache.getInstance().get(html);
        if (adView == null) {
            return;
        }
        adView.setCloseable(true);
        adShownListener = adView.getAdShownListener();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadAdFromIntent();
        if(adView == null){
            finish();
            return;
        }
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // addView throws if the child still has a parent, and the cached view can outlive an
        // earlier container, so it is detached first.
        ViewRecycler.detach(adView);
        container.addView(adView,layoutParams);
        // add close button view
        ImageView closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.ic_adlime_exchange_close);
        // Close button: a 30dp square in the top-left corner with 4dp padding on each side;
        // tapping it finishes the activity, which leads to onDestroy and onClosed.
        int padding = DpUtils.toPx(this,4.f);
        closeButton.setPadding(padding,padding,padding,padding);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutParams = new FrameLayout.LayoutParams(DpUtils.toPx(this,30.f),DpUtils.toPx(this,30.f));
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        container.addView(closeButton,layoutParams);
        setContentView(container);
        // set screen orientation
        Orientation orientation = null;
        Serializable intentOrientation = getIntent().
                getSerializableExtra("com_mopub_orientation");
        // A missing or non-Orientation extra falls back to UNDEFINED, the value
        // HtmlInterstitialAd.show() passes anyway.
        if (intentOrientation!= null && intentOrientation instanceof Orientation) {
            orientation = (Orientation) intentOrientation;
        }else {
            orientation = Orientation.UNDEFINED;
        }
        OrientationHelper.applyOrientation(this, orientation);
        // Fired from onCreate, so each new instance of the activity reports it.
        if(adShownListener != null){
            adShownListener.onShown();
        }
    }
    @Override
    protected void onDestroy() {
        // Fires on every destroy; HtmlInterstitialAd answers it by clearing loaded and notifying
        // onAdClosed.
        if (adShownListener != null) {
            adShownListener.onClosed();
        }
        if (container != null) {
            // Detaches the ad view from this container so another container can add it.
            container.removeAllViews();// remove child views
        }
        // Kept while the activity is only recreated, so the new instance shows the same view.
        if (isFinishing()) {
            HtmlInterstitialViewCache.getInstance().remove(getIntent().getStringExtra("html-response-body"));
        }
        super.onDestroy();
    }
}
