/*
 * Stacks a VideoPlayerView and a SoundButton at the same top-left origin, sized to the player
 * view. The button's checked state drives muting through its listener. Player state changes drive
 * the button: leaving idle sets it from whether other audio is playing, and completion hides it
 * and fires an optional completion callback.
 */
package com.amoad;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

final class VideoView extends RelativeLayout {

    private static final String TAG = VideoView.class.getSimpleName();

    private VideoPlayerView mVideoPlayerView;

    private SoundButton mSoundButton;

    private OnCompletionListener mOnCompletionListener;

    private VideoPlayerView.OnPlayerViewStateChangeListener mOnPlayerViewStateChangeListener = new VideoPlayerView.OnPlayerViewStateChangeListener() {
        @Override
        public void onStateChanged(int previousState, int state) {
            // Every new player starts from STATE_IDLE, so this runs again for each player set,
            // e.g. on IDLE to PAUSED when it is attached off screen. Changing the button here also
            // mutes or unmutes through its listener.
            if (previousState == VideoPlayerView.STATE_IDLE) {
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Player view has not played the video yet. If other app is playing sound,
                // the sound button is unchecked so the video starts muted.
                mSoundButton.setChecked(!am.isMusicActive());
            }

            if (state == VideoPlayerView.STATE_PLAYBACK_COMPLETED && mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }

            // Hidden only while completed; any other state shows the button again.
            mSoundButton.setVisibility(state == VideoPlayerView.STATE_PLAYBACK_COMPLETED ? View.INVISIBLE : View.VISIBLE);
        }
    };

    private SoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new SoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(boolean checked) {
            // Checked means sound on, so muting is the inverse.
            mVideoPlayerView.setMuted(!checked);
        }
    };

    VideoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mVideoPlayerView = new VideoPlayerView(context);
        mVideoPlayerView.setOnPlayerViewStateChangeListener(mOnPlayerViewStateChangeListener);
        addView(mVideoPlayerView);

        mSoundButton = new SoundButton(context);
        mSoundButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // The button starts unchecked, so this fires the listener, but with no MediaPlayer yet
        // setMuted does nothing; setPlayer applies the state later.
        mSoundButton.setChecked(true);
        addView(mSoundButton);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mVideoPlayerView.measure(widthMeasureSpec, heightMeasureSpec);
        // SoundButton ignores the specs it gets; this view's size comes from the player view
        // alone.
        mSoundButton.measure(widthMeasureSpec, heightMeasureSpec);
        int w = mVideoPlayerView.getMeasuredWidth();
        int h = mVideoPlayerView.getMeasuredHeight();
        setMeasuredDimension(w, h);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        mVideoPlayerView.layout(0, 0, mVideoPlayerView.getMeasuredWidth(), mVideoPlayerView.getMeasuredHeight());
        // Both children sit at (0,0); the button, added later, is drawn over the player's top-left
        // corner.
        mSoundButton.layout(0, 0, mSoundButton.getMeasuredWidth(), mSoundButton.getMeasuredHeight());
    }

    public final void getSoundButtonHitRect(Rect outRect) {
        // getHitRect reports the rectangle in this view's coordinates.
        mSoundButton.getHitRect(outRect);
    }

    public final void setVideoSize(int width, int height) {
        mVideoPlayerView.setVideoSize(width, height);
    }

    public final void setPlayer(MediaPlayer player, boolean isCompleted) {
        mVideoPlayerView.setMediaPlayer(player, isCompleted);
        // setMuted only affects the current player, so the button's state is reapplied to the
        // newly set one.
        mVideoPlayerView.setMuted(!mSoundButton.isChecked());
    }

    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
