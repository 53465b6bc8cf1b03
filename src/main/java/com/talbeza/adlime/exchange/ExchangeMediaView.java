/*
 * Plays one VAST video ad inside an inflated layout and reports its tracking events. initVideoView
 * must run before playback: it wires the VideoView's prepare, completion, error, info and touch
 * callbacks and sets the video path. It also fires the impression trackers and onAdShown right
 * away. The first preparation starts a 500 ms progress timer and fires the start trackers; the
 * timer then drives the progress bar and quartile trackers, and completion fires the complete
 * trackers once. The mute and pause buttons act only after preparation has stored the MediaPlayer,
 * and detaching from the window stops the timer and reports onAdClosed.
 */
package com.talbeza.adlime.exchange;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.exchange.util.AdLog;
import com.talbeza.adlime.core.internal.creative.webview.UrlAction;
import com.talbeza.adlime.exchange.inner.webview.ExchangeUrlHandler;
import com.talbeza.adlime.exchange.inner.vast.util.VastUtil;
import com.talbeza.adlime.exchange.inner.vast.model.VastAd;
import com.talbeza.adlime.exchange.inner.vast.TrackingSender;

import java.util.Timer;
import java.util.TimerTask;

public class ExchangeMediaView extends FrameLayout {
    private static final String TAG = "ExchangeMediaView";
    /**
     * Set only in onPrepared and null until then; before that the pause button only hides itself
     * and the mute button does nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Wanted mute state, kept even before preparation so onPrepared can apply it to the player.
     */
    private boolean muted = false;
    private ImageView muteButton;
    private ImageView pauseButton;
    private VideoView videoView;
    private ProgressBar progressBar;
    private ExchangeRewardedVideoAdListener adListener;
    /**
     * Created once by startProgressTimer and cancelled only in onDetachedFromWindow.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Set when playback reaches the end and cleared by playVideo before restarting; the timer
     * thread reads it to stop progress updates.
     */
    private boolean completed;
    /**
     * Guards the timer start and the start trackers, so later preparations of the same view do not
     * repeat them.
     */
    private boolean prepared;
    /**
     * Each quartile flag lets its tracker fire at most once per view; none of them is ever reset.
     */
    private boolean firstQuartileReported;
    private boolean midPointReported;
    private boolean thirdQuartileReported;
    private boolean completionReported;
    private VastAd vastAd;

    /**
     * Milliseconds to seek to once prepared. A positive value makes onPrepared seek instead of
     * play, and the seek-complete listener then starts playback; it is set to -1 after use.
     */
    private int pendingSeekPosition;

    /**
     * When true, completion restarts the video instead of stopping it and showing the pause
     * button.
     */
    private boolean autoPlay = false;

    private Context context;

    public ExchangeMediaView(@NonNull Context context) {
        this(context, null);
    }

    public ExchangeMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance inflates its layout and sets up both buttons at
     * creation, while the VideoView itself is wired only later by initVideoView.
     */
    public ExchangeMediaView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public void registerAdListener(ExchangeRewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * After completion the flag is cleared and resume() is used instead of start(), because on the
     * non-auto-play path stopPlayback has already released the player.
     */
    public void playVideo() {
        if (completed) {
            completed = false;
            videoView.resume();
        } else {
            videoView.start();
        }

    }

    public void pauseVideo() {
        videoView.pause();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adlime_mediaview_layout, this);
        setupMuteButton();
        setupPauseButton();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;

    }

    private void setupPauseButton() {
        pauseButton = findViewById(R.id.media_view_pause);
        pauseButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts to every touch event it receives and always consumes it, hiding itself
                // and resuming once a player exists.
                pauseButton.setVisibility(View.GONE);
                if (mediaPlayer != null) {
                    playVideo();
                }
                return true;
            }
        });
    }

    private void setupMuteButton() {
        muteButton = findViewById(R.id.media_view_mute);
        muteButton.setSelected(muted);
        muteButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the finger-up action toggles, so one tap flips the state once. A selected
                // button means sound is on, so touching a selected button mutes.
                if (event.getAction() == MotionEvent.ACTION_UP && mediaPlayer != null) {
                    try {
                        if (muteButton.isSelected()) {
                            setMute(true);
                        } else {
                            setMute(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

    }

    /**
     * A muted player is left with the button deselected, and sound on leaves it selected. Example:
     * the first preparation with muted false sets volume 1.0 and selects the button.
     */
    private void setMute(boolean mute) {
        muted = mute;
        if (null != mediaPlayer) {
            try {
                if (mute) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    muteButton.setSelected(false);
                } else {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    muteButton.setSelected(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before playVideo or pauseVideo, because this is where videoView is looked up; until
     * then it is null.
     */
    public void initVideoView(VastAd vastAd) {
        this.vastAd = vastAd;
        videoView = (VideoView) findViewById(R.id.media_view_videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // If preparation finishes while the completed flag is still set, the player is
                // moved to its end and returns early, skipping mute, timer, tracking and playback.
                if (completed) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                    return;
                }
                if (autoPlay) {
                    if (pauseButton.getVisibility() == View.VISIBLE) {
                        pauseButton.setVisibility(View.GONE);
                    }
                }
                // Volume belongs to the MediaPlayer, so the stored state is applied to each newly
                // prepared player.
                setMute(muted);

                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        AdLog.debug(TAG, "seekComplete");
                        playVideo();
                    }
                });
                AdLog.debug(TAG, "onPrepared, duration: " + mp.getDuration());
                // startProgressTimer reads the duration, which is known only once prepared, so the
                // timer is started here and only on the first preparation.
                if (!prepared) {
                    prepared = true;
                    startProgressTimer();
                    fireStart();
                }
                if (pendingSeekPosition > 0) {
                    AdLog.debug(TAG, "seekTo: " + pendingSeekPosition);
                    videoView.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                } else {
                    playVideo();
                }
            }
        });

        // Completion trackers fire once per view, even when auto-play loops the video.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AdLog.debug(TAG, "onCompletion");
                completed = true;
                if (!completionReported) {
                    completionReported = true;
                    fireComplete();
                }
                if (autoPlay) {
                    playVideo();
                } else {
                    // Without auto-play the player is released and the pause button shown; tapping
                    // it then calls playVideo, which resumes because completed is set.
                    videoView.pause();
                    videoView.stopPlayback();
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AdLog.debug(TAG, "onError: " + what + ", " + extra);
                // Returning true skips VideoView's default error handling, which would report
                // completion for a video that never played.
                return true;
            }
        });

        // VideoView.setOnInfoListener exists only from API 17; returning false leaves info events
        // to default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
        }

        // Runs on every touch event the VideoView gets, not only a finished tap, and returns false
        // so the event is not consumed. Each run opens the click URL, fires the click trackers and
        // notifies the listener.
        videoView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                ExchangeUrlHandler.UrlHandlerBuilder builder = new ExchangeUrlHandler.UrlHandlerBuilder();

                ExchangeUrlHandler handler = builder.addHandlers(ExchangeUrlHandler.defaultHandlers)
                                             .setListener(new ExchangeUrlHandler.UrlHandlerListener() {
                                                 @Override
                                                 public void urlHandlingSucceeded(@NonNull String url,
                                                                                  @NonNull UrlAction handledUrl) {
                                                 }

                                                 @Override
                                                 public void urlHandlingFailed(@NonNull String url,
                                                                               @NonNull UrlAction handledUrl) {
                                                 }
                                             })
                                             .build();

                handler.handle(context, vastAd.getClickUrl());

                fireClick();

                if (null != adListener) {
                    adListener.onAdClicked();
                }

                return false;
            }
        });

        // Uses the resolved URL when resolveUrl gives a non-empty result, otherwise the raw video
        // URL.
        if (TextUtils.isEmpty(VastUtil.resolveUrl(vastAd.getVideoUrl()))) {
            videoView.setVideoPath(vastAd.getVideoUrl());
        } else {
            videoView.setVideoPath(VastUtil.resolveUrl(vastAd.getVideoUrl()));
        }


        // Impression and onAdShown are reported at setup, not at the first frame, so onAdShown
        // reaches only a listener registered before this call.
        fireImpression();

        if (null != adListener) {
            adListener.onAdShown();
        }
    }

    private void startProgressTimer() {
        progressBar = findViewById(R.id.media_view_progress);
        // The bar's maximum is the duration in milliseconds, so progress is set in the same unit.
        progressBar.setMax(videoView.getDuration());
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (!completed) {
                    // The timer runs on its own thread, so the view reads and the quartile flags
                    // are handled on the main thread through this posted runnable.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: position 10500 of 20000 ms gives 0.525, which reports the
                            // midpoint once. The branches go from highest to lowest, so each tick
                            // checks only the highest quartile reached, and a quartile passed
                            // entirely between two ticks is not reported.
                            float pos = (float) videoView.getCurrentPosition() / (float) videoView
                                    .getDuration();
                            progressBar.setProgress(videoView.getCurrentPosition());
                            if (pos >= 0.75f) {
                                if (!thirdQuartileReported) {
                                    AdLog.debug(TAG, "report ThirdQuartile Event");

                                    thirdQuartileReported = true;
                                    fireQuartile(0.75f);

                                }
                            } else if (pos >= 0.5f) {
                                if (!midPointReported) {
                                    AdLog.debug(TAG, "report MidPoint Event");
                                    midPointReported = true;
                                    fireQuartile(0.5f);
                                }
                            } else if (pos >= 0.25f) {
                                if (!firstQuartileReported) {
                                    AdLog.debug(TAG, "report FirstQuartile Event");
                                    firstQuartileReported = true;
                                    fireQuartile(0.25f);
                                }
                            }
                        }
                    });
                }
            }
        };


        progressTimer = new Timer();
        // The first run is immediate, then one every 500 ms.
        progressTimer.schedule(progressTask, 0, 500);
    }

    private void fireImpression() {
        TrackingSender.sendTracker(context, vastAd.getImpressionUrls());
    }

    private void fireStart() {
        TrackingSender.sendTrackers(context, TrackingSender.buildTrackingUrl(vastAd.getStartUrls
                ()));
    }

    private void fireQuartile(float quartile) {
        TrackingSender.sendTrackers(context, TrackingSender.buildQuartileUrl(vastAd
                .getQuartileUrls(), quartile));
    }

    private void fireComplete() {
        TrackingSender.sendTracker(context, vastAd.getCompleteUrls());
    }

    private void fireClick() {
        TrackingSender.sendTracker(context, vastAd.getClickTrackers());
    }

    /**
     * A cancelled timer is never recreated, because prepared stays true. onAdClosed is reported on
     * every detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != progressTask) {
            AdLog.debug(TAG, "cancel progress task");
            progressTask.cancel();
        }

        if (null != progressTimer) {
            AdLog.debug(TAG, "cancel timer");
            progressTimer.cancel();
        }

        if (null != adListener) {
            adListener.onAdClosed();
        }

    }
}
