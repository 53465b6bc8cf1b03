/*
 * A square toggle image for sound on or off that flips its checked state on each touch-down and
 * shows one of two bitmaps shared by all instances. The bitmaps are fetched by a background task
 * only while either static slot is still empty; until it completes, the button shows no image. On
 * completion the task stores them in the static array and refreshes the button that started the
 * download. A checked change notifies one listener, guarded so a listener that calls setChecked
 * again does not receive a nested notification.
 */
package com.amoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.amoad.common.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

final class SoundButton extends ImageView {

    private static final String TAG = SoundButton.class.getSimpleName();

    /**
     * Base size in image pixels; onMeasure multiplies it by mScale.
     */
    private static final int IMG_WIDTH = 80;
    private static final int IMG_HEIGHT = 80;

    private static final String[] IMG_URLS = {
            "https://images.example/creatives/shared/movie/sound_on.png",
            "https://images.example/creatives/shared/movie/sound_off.png"};

    /**
     * Indexes into both IMG_URLS and sImgs, so the URL order must match these values.
     */
    private static final int IMG_ON = 0;
    private static final int IMG_OFF = 1;

    /**
     * Half the display density, e.g. density 3.0 gives 1.5, so the 80 px image is drawn and
     * measured as 120 px.
     */
    private final float mScale;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * True while the listener runs, so a re-entrant setChecked still updates state and image but
     * skips a second callback.
     */
    private boolean mBroadcasting;

    private boolean mChecked;

    /**
     * Static, so every instance in the process shares these bitmaps; a null entry means that image
     * is not available yet.
     */
    private static Bitmap[] sImgs = new Bitmap[2];

    public SoundButton(Context context) {
        super(context);
        mScale = DensityUtils.getDensity(context) / 2;
        Matrix m = new Matrix();
        m.postScale(mScale, mScale);
        setImageMatrix(m);
        setScaleType(ScaleType.MATRIX);
        downloadBitmapIfNeed();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always reports the scaled fixed size, truncated to int.
        int w = (int) (IMG_WIDTH * mScale);
        int h = (int) (IMG_HEIGHT * mScale);
        setMeasuredDimension(w, h);
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        mOnCheckedChangeListener = l;
    }

    public final void setChecked(final boolean b) {
        // Returns without notifying when the state does not change.
        if (mChecked != b) {
            mChecked = b;
            setImage(mChecked);
            if (!mBroadcasting) {
                mBroadcasting = true;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(mChecked);
                }
                mBroadcasting = false;
            }
        }
    }

    public final boolean isChecked() {
        return mChecked;
    }

    private void setImage(boolean isChecked) {
        // Checked means sound on; a slot that is still null clears the image.
        Bitmap bmp = sImgs[isChecked ? IMG_ON : IMG_OFF];
        setImageBitmap(bmp);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Toggles on ACTION_DOWN only; returning true for every event consumes the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setChecked(!mChecked);
        }
        return true;
    }

    public final boolean isBitmapDownloaded() {
        boolean downloaded = true;
        // Returns false as soon as one slot is null, so a partly failed download lets a later call
        // start a new one.
        for (Bitmap b : sImgs) {
            if (b == null) {
                downloaded = false;
                break;
            }
        }
        return downloaded;
    }

    public final void downloadBitmapIfNeed() {
        if (isBitmapDownloaded()) {
            return;
        }
        final BitmapDownloadTask downloadTask = new BitmapDownloadTask(new BitmapDownloadTask.CompletionHandler() {
            @Override
            public void completed(Bitmap[] bitmaps) {
                // Slots that failed to download arrive as null and overwrite the shared entries
                // with null.
                System.arraycopy(bitmaps, 0, sImgs, 0, bitmaps.length);
                setImage(mChecked);
            }
        });
        downloadTask.execute(IMG_URLS);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    static class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap[]> {

        private static final String TAG = "SoundButton$BitmapDownloadTask";

        /**
         * Applied separately to connect and to read, so one URL can take up to about 10 seconds.
         */
        private static final int TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(5);

        interface CompletionHandler {
            void completed(final Bitmap[] bitmaps);
        }

        private final CompletionHandler mHandler;

        public BitmapDownloadTask(CompletionHandler handler) {
            mHandler = handler;
        }

        @Override
        protected Bitmap[] doInBackground(String... urls) {
            Bitmap[] bitmaps = new Bitmap[urls.length];
            // Stops early when cancelled; entries not reached stay null.
            for (int i = 0; i < urls.length && !isCancelled(); i++) {
                InputStream is = null;
                try {
                    URL url = new URL(urls[i]);
                    URLConnection conn = url.openConnection();
                    conn.setConnectTimeout(TIMEOUT_MILLIS);
                    conn.setReadTimeout(TIMEOUT_MILLIS);
                    is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, leaving that slot
                    // empty.
                    bitmaps[i] = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    Logger.w(TAG, e);
                } catch (OutOfMemoryError e) {
                    Logger.w(TAG, e);
                    // An IOException only skips this URL, but running out of memory ends the whole
                    // loop.
                    break;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            // Ignored.
                        }
                    }
                }
            }
            return bitmaps;
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {
            // AsyncTask runs this on the UI thread, so the handler may update views.
            mHandler.completed(result);
        }
    }
}
