/*
 * Fills an AppLovin native ad's media slot with one full-size child: a VideoView when the ad has a
 * video URL, otherwise a center-cropped ImageView. Call setAd, and optionally setCardState and
 * setUiHandler, before setUpView; autoplayVideo then starts the video with the mute state read at
 * that moment.
 */
package com.talbeza.adlime.mediation.nativead.mediaview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * The media slot of an AppLovin native ad: its main image, or its video when it has one, played
 * muted or not as the card state says.
 */
public class InlineCarouselCardMediaView extends FrameLayout {

    private AppLovinNativeAd ad;
    /**
     * A default state lets autoplayVideo read a mute state when setCardState is never called.
     */
    private InlineCarouselCardState cardState = new InlineCarouselCardState();
    private Handler uiHandler;
    private VideoView videoView;

    public InlineCarouselCardMediaView(Context context) {
        super(context);
    }

    public void setAd(AppLovinNativeAd ad) {
        this.ad = ad;
    }

    public void setCardState(InlineCarouselCardState cardState) {
        this.cardState = cardState;
    }

    public void setSdk(AppLovinSdk sdk) {
    }

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public void setUpView() {
        // Clearing first keeps repeated setUpView calls from stacking children.
        removeAllViews();
        if (ad != null && !TextUtils.isEmpty(ad.getVideoUrl())) {
            videoView = new VideoView(getContext());
            videoView.setVideoURI(Uri.parse(ad.getVideoUrl()));
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Without an initialized ImageLoader or an image URL the ImageView stays empty.
            if (ad != null && !TextUtils.isEmpty(ad.getImageUrl()) && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(ad.getImageUrl(), imageView);
            }
        }
    }

    public void autoplayVideo() {
        // Does nothing until setUpView has created a video view.
        if (videoView == null) {
            return;
        }
        final boolean muted = cardState.getMuteState() == InlineCarouselCardState.MuteState.MUTED;
        // Volume is set in the prepared callback because the MediaPlayer exists only then; 0 mutes
        // both channels and 1 plays at full level.
        videoView.setOnPreparedListener(mp -> mp.setVolume(muted ? 0f : 1f, muted ? 0f : 1f));
        if (uiHandler != null) {
            // Posted to the UI handler when one is set, otherwise started at once on the calling
            // thread.
            uiHandler.post(videoView::start);
        } else {
            videoView.start();
        }
    }

    public List<View> getClickableView() {
        // The whole slot is the one clickable view, in a list that can't be changed.
        return Collections.<View>singletonList(this);
    }
}
