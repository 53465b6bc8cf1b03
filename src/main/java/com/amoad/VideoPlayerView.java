/*
 * Renders an externally supplied MediaPlayer on a SurfaceView and plays or pauses it from four
 * conditions: a surface exists, the screen is on after unlock, the view is visible, and at least
 * half of it lies in the viewport. Surface, broadcast, visibility, in-view and player callbacks
 * each update one flag and then call pauseOrResume, which is the single place that drives the
 * player and updates two state fields. The view-level state is reported to a listener through the
 * UI thread helper, while the player-level state only decides whether pauseOrResume acts. The
 * broadcast receiver and in-view listener are registered on attach and removed on detach.
 */
package com.amoad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.amoad.common.Threads;

public class VideoPlayerView extends SurfaceView {

    private static final String TAG = VideoPlayerView.class.getSimpleName();

    private static final long IN_VIEW_MONITOR_INTERVAL = 500;

    /**
     * Percentage of view pixels in the current viewport where the player is to play the video. Greater than or equal to this ratio is to play it.
     */
    private static final float IN_VIEW_RATE_PLAY = (float) 0.5;
    /**
     * Percentage of view pixels in the current viewport where the player is to pause the video. Less than this ratio is to pause it.
     */
    private static final float IN_VIEW_RATE_PAUSE = (float) 0.5;

    /**
     * Public view states passed to OnPlayerViewStateChangeListener as previous and new values.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYBACK_COMPLETED = 3;

    private int mPlayerViewStatus = STATE_IDLE;
    /**
     * Tracks the attached MediaPlayer's own phase; ERROR and IDLE make pauseOrResume do nothing.
     */
    private static final int PLAYER_STATE_ERROR = -1;
    private static final int PLAYER_STATE_IDLE = 0;
    private static final int PLAYER_STATE_PREPARED = 2;
    private static final int PLAYER_STATE_PLAYING = 3;
    private static final int PLAYER_STATE_PAUSED = 4;
    private static final int PLAYER_STATE_PLAYBACK_COMPLETED = 5;

    private int mMediaPlayerStatus = PLAYER_STATE_IDLE;

    private MediaPlayer mMediaPlayer;
    private OnPlayerViewStateChangeListener mOnStateChangeListener;

    private int mVideoWidth;
    private int mVideoHeight;

    private boolean mIsScreenOn;
    private boolean mIsVisible;
    private boolean mIsInView; // Whether enough of the view is inside the viewport
    /**
     * Set by completion, error and detach; only setMediaPlayer assigns it a new value.
     */
    private boolean mIsPlaybackCompleted; // MediaPlayer playback completed
    /**
     * Set when a player is attached or a surface is created, cleared only by the seek-complete
     * callback, so every pauseOrResume call in between seeks to 0 again.
     */
    private boolean mNeedsSeek;

    private BroadcastReceiver mScreenStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The screen counts as on only after the user unlocks; screen-on by itself is not
            // listened for.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                mIsScreenOn = true;
                pauseOrResume();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mIsScreenOn = false;
                pauseOrResume();
            }
        }
    };

    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder sh) {
            // The player may be set before or after the surface exists; either order ends with its
            // display set, here or in setMediaPlayer.
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(sh);
            }
            mSurfaceHolder = sh;
            mNeedsSeek = true;
            pauseOrResume();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                // Detaches the display before the surface goes away; with the holder null,
                // pauseOrResume then pauses.
                mMediaPlayer.setDisplay(null);
            }
            mSurfaceHolder = null;
            pauseOrResume();
        }
    };

    private SurfaceHolder mSurfaceHolder;

    private AMoAdInViewRateMonitor.Listener mInViewMonitoringListener = new AMoAdInViewRateMonitor.Listener() {
        @Override
        public void didUpdateInViewRate(float visibilityRate) {
            // Enters the in-view state at 0.5 or more and leaves it below 0.5; the flag check
            // limits each crossing to one call, e.g. rates 0.6 then 0.7 call pauseOrResume once.
            if (!mIsInView && visibilityRate >= IN_VIEW_RATE_PLAY) {
                mIsInView = true;
                pauseOrResume();
            } else if (mIsInView && visibilityRate < IN_VIEW_RATE_PAUSE) {
                mIsInView = false;
                pauseOrResume();
            }
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mIsPlaybackCompleted = true;
            pauseOrResume();
        }
    };

    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Errors count as completed and are recorded as PLAYER_STATE_ERROR, after which
            // pauseOrResume ignores this player until a different one is set. Returning true marks
            // the error handled, so MediaPlayer does not also call the completion listener.
            mIsPlaybackCompleted = true;
            setPlayerViewState(STATE_PLAYBACK_COMPLETED);
            setMediaPlayerState(PLAYER_STATE_ERROR);
            return true;
        }
    };

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            mNeedsSeek = false;
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getHolder().addCallback(mSurfaceHolderCallback);
        // Push-buffer type is needed on old platform versions for MediaPlayer output and is
        // ignored from API 11 on.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);

        // Uses only the spec sizes and shrinks one side to the video's aspect ratio. For 1000x1000
        // and a 1920x1080 video, 1,920,000 < 1,080,000 is false, so h = 1000*1080/1920 = 562; for
        // a 720x1280 video, w becomes 562 instead.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoWidth * h < w * mVideoHeight) {
                w = h * mVideoWidth / mVideoHeight;
            } else {
                h = w * mVideoHeight / mVideoWidth;
            }
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        AMoAdInViewRateMonitor.sharedInstanceForView(this).addListener(mInViewMonitoringListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(mScreenStateChangeReceiver, filter);

        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20; older versions only offer isScreenOn.
        if (Build.VERSION.SDK_INT < 20) {
            mIsScreenOn = pm.isScreenOn();
        } else {
            mIsScreenOn = pm.isInteractive();
        }

        mIsVisible = getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AMoAdInViewRateMonitor.sharedInstanceForView(this).removeListener(mInViewMonitoringListener);

        getContext().unregisterReceiver(mScreenStateChangeReceiver);

        // Marking completion makes pauseOrResume pause and seek to the end; reattaching does not
        // clear it, only setMediaPlayer does.
        mIsPlaybackCompleted = true;
        pauseOrResume();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // The visibility given is that of changedView, which may be an ancestor rather than this
        // view.
        mIsVisible = visibility == View.VISIBLE;
        pauseOrResume();
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // A zero dimension leaves the surface buffer size unchanged; onMeasure likewise ignores
        // the size unless both parts are positive.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        }
    }

    /**
     * Set {@link MediaPlayer} to {@link VideoPlayerView}.
     * The listeners set by {@link MediaPlayer#setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener)},
     * {@link MediaPlayer#setOnCompletionListener(MediaPlayer.OnCompletionListener)} and
     * {@link MediaPlayer#setOnErrorListener(MediaPlayer.OnErrorListener)} are overridden by this method.
     * Use {@link VideoPlayerView#setOnPlayerViewStateChangeListener(VideoPlayerView.OnPlayerViewStateChangeListener)} to listen for state changes.
     *
     * @param mp          MediaPlayer to set.
     * @param isCompleted Whether mp has already finished playback
     */
    public void setMediaPlayer(MediaPlayer mp, boolean isCompleted) {
        // A null mp throws NullPointerException. Setting the same player again keeps its
        // listeners, states and seek flag, and only updates the completion flag and reapplies
        // pause or resume.
        if (!mp.equals(mMediaPlayer)) {
            unsetMediaPlayer();

            mMediaPlayer = mp;
            mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setDisplay(mSurfaceHolder);

            setPlayerViewState(STATE_IDLE);
            // start and pause in pauseOrResume need a prepared MediaPlayer; this records that
            // state without checking it.
            setMediaPlayerState(PLAYER_STATE_PREPARED);

            setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());

            mNeedsSeek = true;
        }
        mIsPlaybackCompleted = isCompleted;
        pauseOrResume();
    }

    /**
     * Unset current MediaPlayer from the player.
     */
    private void unsetMediaPlayer() {
        if (mMediaPlayer != null) {
            // Resetting to STATE_IDLE first reports the change to the view listener; clearing the
            // player listeners stops the old player's callbacks from changing this view. The old
            // player is neither paused nor released here.
            setPlayerViewState(STATE_IDLE);
            setMediaPlayerState(PLAYER_STATE_IDLE);

            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setDisplay(null);
            mMediaPlayer = null;
        }
    }

    /**
     * If screen is OFF, player view is not visible on the screen, or player view is NOT in the valid view area,
     * playback is paused. If these conditions are satisfied, playback is resumed.
     * This means that this method must be invoked whenever the state of above conditions changes.
     */
    private void pauseOrResume() {
        if (!isInPlaybackState()) {
            return;
        }

        // Completion takes priority over every visibility condition.
        if (mIsPlaybackCompleted) {
            mMediaPlayer.pause();
            setPlayerViewState(STATE_PLAYBACK_COMPLETED);
            setMediaPlayerState(PLAYER_STATE_PLAYBACK_COMPLETED);
        } else if (mSurfaceHolder != null && mIsScreenOn && mIsVisible && mIsInView) {
            mMediaPlayer.start();
            setPlayerViewState(STATE_PLAYING);
            setMediaPlayerState(PLAYER_STATE_PLAYING);
        } else {
            if (mMediaPlayerStatus == PLAYER_STATE_PREPARED) {
                // A freshly prepared player is started once before it is paused.
                mMediaPlayer.start();
            }
            mMediaPlayer.pause();
            setPlayerViewState(STATE_PAUSED);
            setMediaPlayerState(PLAYER_STATE_PAUSED);
        }

        // Runs after start or pause: a completed player is moved to its duration, otherwise it
        // goes back to 0 while a seek is still pending.
        if (mIsPlaybackCompleted || mNeedsSeek) {
            mMediaPlayer.seekTo(mIsPlaybackCompleted ? mMediaPlayer.getDuration() : 0);
        }
    }

    private boolean isInPlaybackState() {
        // A null player, ERROR and IDLE all make pauseOrResume a no-op; prepared, playing, paused
        // and completed let it act.
        return mMediaPlayer != null && mMediaPlayerStatus != PLAYER_STATE_ERROR && mMediaPlayerStatus != PLAYER_STATE_IDLE;
    }

    /**
     * @param muted True is to disable sound and False is to enable sound.
     */
    public void setMuted(boolean muted) {
        if (mMediaPlayer != null) {
            // Same gain on both channels. Nothing happens without a player, which is why VideoView
            // reapplies the mute state after setPlayer.
            float gain = muted ? 0 : 1;
            mMediaPlayer.setVolume(gain, gain);
        }
    }

    public void setOnPlayerViewStateChangeListener(OnPlayerViewStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    private void setMediaPlayerState(int state) {
        if (mMediaPlayerStatus != state) {
            mMediaPlayerStatus = state;
        }
    }

    private void setPlayerViewState(final int state) {
        // Only a real change notifies. The previous state and the listener are captured before
        // posting, so a later listener change does not affect this callback.
        if (mPlayerViewStatus != state) {
            final int previousState = mPlayerViewStatus;
            mPlayerViewStatus = state;

            if (mOnStateChangeListener != null) {
                final OnPlayerViewStateChangeListener listener = mOnStateChangeListener;
                Threads.startOnUiThread(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(previousState, state);
                    }
                });
            }
        }
    }

    public interface OnPlayerViewStateChangeListener {
        void onStateChanged(int previousState, int state);
    }
}
