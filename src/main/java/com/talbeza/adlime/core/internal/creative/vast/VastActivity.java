/*
 * Plays a VAST video from the local cache full screen, with a mute toggle, a countdown ring and a
 * close button that appears only after completion. start passes the VAST XML, which keys both the
 * creative in VastAdRegistry and the RewardedVideoAdListener in VastListenerRegistry. onCreate
 * wires the views, sets the video path, reports onAdShown and fires the impressions. The prepared
 * callback starts the one-time countdown and resumes from any saved position. Completion reports
 * completion and reward once; onPause saves a rewound position, and onDestroy stops the timer and
 * reports onAdClosed.
 */
package com.talbeza.adlime.core.internal.creative.vast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.R;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.creative.UrlDispatcher;
import com.talbeza.adlime.core.internal.creative.vast.model.ClickTracking;
import com.talbeza.adlime.core.internal.creative.webview.UrlAction;
import com.talbeza.adlime.core.internal.creative.webview.UrlHandler;
import com.talbeza.adlime.core.internal.utils.videocache.CacheService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VastActivity extends Activity {
    private final String TAG = "VastActivity";
    String vastXml;
    VastCreative vastAd;
    ImageView muteButton;
    RoundProgressBar progressBar;
    TextView timeText;
    ImageView closeButton;
    VideoView videoView;
    Timer countdownTimer;
    TimerTask countdownTask;
    MediaPlayer mediaPlayer;
    /**
     * Set when playback ends; it makes the next start call resume instead, and makes onPause
     * finish the activity.
     */
    boolean completed;
    /**
     * Ensures onVideoCompleted and onRewarded are reported only once per instance.
     */
    boolean rewarded;
    /**
     * Limits the countdown setup and onVideoStarted to the first prepare.
     */
    boolean started;
    /**
     * The position to seek to after the next prepare, in milliseconds; 0 or -1 means play without
     * seeking.
     */
    int seekPosition;
    private String diskPath;

    public static void start(Context context, String xml) {
        Intent intent = new Intent(context, VastActivity.class);
        intent.putExtra("vast_xml", xml);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets a non-Activity context start this activity.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        vastXml = intent.getStringExtra("vast_xml");
        VastAdRegistry registry = VastAdRegistry.getInstance();
        // The creative must already be registered under this exact XML string; otherwise the
        // activity ends before any listener is told.
        vastAd = registry.getAd(vastXml);
        if (vastAd == null) {
            finish();
            return;
        }
        // Playback reads the cached copy of the media file, not a network stream.
        diskPath = CacheService.getFilePathDiskCache(vastAd.mediaFile.getValue());
        LogUtil.d(TAG, "diskPath is " + diskPath);
        setContentView(R.layout.adlime_activity_vast);

        if (vastAd.mediaFile.isPortrait()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        muteButton = findViewById(R.id.imageView_mute);
        // In this toggle, a selected button means sound on; it starts unselected, so the video
        // begins muted.
        muteButton.setSelected(false);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    if (muteButton.isSelected()) {
                        muteButton.setSelected(false);
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        muteButton.setSelected(true);
                        mediaPlayer.setVolume(1, 1);
                    }
                }
            }
        });

        progressBar = findViewById(R.id.roundProgressBar);
        progressBar.setRoundWidth(6f);
        progressBar.setCircleColor(0xFF333333);
        progressBar.setCircleProgressColor(0xFFFFFFFF);
        progressBar.setStyle(0);
        progressBar.setTextIsDisplayable(false);

        timeText = findViewById(R.id.textView_time);
        closeButton = findViewById(R.id.imageview_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VastActivity.this.finish();
            }
        });

        videoView = findViewById(R.id.videoView);
        // This can run more than once for the same instance, so one-time work is guarded by
        // started and the saved seek is consumed via seekPosition.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mediaPlayer = mp;
                if (!muteButton.isSelected()) {
                    mediaPlayer.setVolume(0, 0);
                }
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        LogUtil.d(TAG, "seekComplete");
                        // After a resume seek the video restarts with start, unless playback had
                        // completed, in which case the flag is cleared and resume is used.
                        if (completed) {
                            completed = false;
                            videoView.resume();
                        } else {
                            videoView.start();
                        }
                    }
                });
                LogUtil.d(TAG, "onPrepared, duration: " + mp.getDuration());
                if (!started) {
                    started = true;
                    // Durations are in milliseconds, so a 30500 ms video gives max 30 and an
                    // initial label of 30.
                    progressBar.setMax(videoView.getDuration() / 1000);
                    timeText.setText(String.valueOf(videoView.getDuration() / 1000));
                    // TimerTask runs on the timer's background thread, so the view updates are
                    // posted to the UI thread.
                    countdownTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (!completed) {
                                VastActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Remaining seconds: at duration 30500 and position 12000
                                        // it shows 18, so the ring shrinks as playback nears the
                                        // end.
                                        int positionSec = (videoView.getDuration() - videoView.getCurrentPosition()) / 1000;
                                        progressBar.setProgress(positionSec);
                                        timeText.setText(String.valueOf(positionSec));
                                    }
                                });
                            }
                        }
                    };
                    countdownTimer = new Timer();
                    // The first tick runs at once, then one follows every 1000 ms until onDestroy
                    // cancels the timer.
                    countdownTimer.schedule(countdownTask, 0, 1000);
                    RewardedVideoAdListener listener = VastListenerRegistry.getInstance().listeners.get(vastXml);
                    if (listener != null) {
                        listener.onVideoStarted();
                    }
                }
                // A positive position is sought first, and onSeekComplete then starts playback; it
                // is then set to -1 so a later prepare does not seek again.
                if (seekPosition > 0) {
                    LogUtil.d(TAG, "seekTo: " + seekPosition);
                    videoView.seekTo(seekPosition);
                    seekPosition = -1;
                } else {
                    if (completed) {
                        completed = false;
                        videoView.resume();
                    } else {
                        videoView.start();
                    }
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogUtil.d(TAG, "onCompletion");
                // The player is rewound and stopped, and the countdown is swapped for the close
                // button, which also unlocks the back key.
                completed = true;
                videoView.seekTo(0);
                videoView.pause();
                videoView.stopPlayback();
                closeButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                // Both callbacks use the same listener lookup; onRewarded receives null.
                if (!rewarded) {
                    rewarded = true;
                    RewardedVideoAdListener completedListener = VastListenerRegistry.getInstance().listeners.get(vastXml);
                    if (completedListener != null) {
                        completedListener.onVideoCompleted();
                    }
                    RewardedVideoAdListener rewardedListener = VastListenerRegistry.getInstance().listeners.get(vastXml);
                    if (rewardedListener != null) {
                        rewardedListener.onRewarded(null);
                    }
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog,
                // and the activity simply closes.
                LogUtil.d(TAG, "onError: " + what + ", " + extra);
                VastActivity.this.finish();
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning false leaves every info event unhandled.
                    return false;
                }
            });
        }
        // This runs for each touch event delivered to the video, not only for a completed tap; it
        // returns false, so the event is not consumed.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                UrlHandler.Builder builder = new UrlHandler.Builder()
                        .setActions(UrlHandler.defaultActions);
                builder.listener = new UrlHandler.UrlHandlingListener(){
                    @Override
                    public void urlHandlingSucceeded(@NonNull String url, @NonNull UrlAction urlAction) {
                        RewardedVideoAdListener listener = VastListenerRegistry.getInstance().listeners.get(vastXml);
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void urlHandlingFailed(@NonNull String url, @NonNull UrlAction urlAction) {

                    }
                };
                // The click-through opens only when the creative has VideoClicks; onAdClicked
                // fires only if the URL is handled successfully.
                if (vastAd.videoClicks != null) {
                    builder.build()
                            .handleUrl(VastActivity.this, vastAd.videoClicks.getClickThrough());
                }
                // Null tracking entries are skipped, and an empty list is still passed to
                // dispatchAll.
                List<String> clickTrackingUrls = new ArrayList<>();
                if (vastAd.videoClicks != null) {
                    List<ClickTracking> clickTracking = vastAd.videoClicks.getClickTracking();
                    if (clickTracking != null && !clickTracking.isEmpty()) {
                        for (ClickTracking tracking : clickTracking) {
                            if (tracking != null) {
                                clickTrackingUrls.add(tracking.getValue());
                            }
                        }
                    }
                }
                UrlDispatcher.dispatchAll(clickTrackingUrls);
                return false;
            }
        });
        // This begins preparation; playback itself starts in the prepared callback above.
        videoView.setVideoPath(diskPath);
        RewardedVideoAdListener listener = VastListenerRegistry.getInstance().listeners.get(vastXml);
        if (listener != null) {
            listener.onAdShown();
        }
        // Impressions are dispatched on each successful onCreate, right after onAdShown.
        UrlDispatcher.dispatchAll(vastAd.impressions);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored until the close button is visible, that is, until the video has
        // completed.
        if (closeButton.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (completed) {
            this.finish();
        }
        // The saved position is rewound by two seconds so the viewer sees the last moments again:
        // pausing at 10000 ms stores 8000, while pausing at 1500 ms clamps to 0, and the video
        // restarts without a seek.
        seekPosition = videoView.getCurrentPosition() - 2000;
        if (seekPosition <= 0) {
            seekPosition = 0;
        }
        videoView.pause();
        LogUtil.d(TAG, "pause: " + seekPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "resume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d(TAG, "reStart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Cancelling both the task and the timer stops further countdown ticks after the views are
        // gone.
        super.onDestroy();
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // onAdClosed is reported on every destroy that reaches here, whether the video completed
        // or failed.
        RewardedVideoAdListener listener = VastListenerRegistry.getInstance().listeners.get(vastXml);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
