/*
 * Configures TikTok draw-feed list ads: whether video play may be interrupted, a pause icon and
 * its size, plus the inherited download listener. The Builder accepts the icon as a Bitmap, a
 * Drawable or a resource id and keeps only the latest kind set. getPauseIcon later turns whichever
 * kind is set into a Bitmap, falling back to the bundled DEFAULT_PAUSE_ICON when conversion
 * throws. The config keeps its typed Builder beside the base one so these extra fields stay
 * readable.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.utils.BitmapUtil;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.mediations.R;

public class TikTokDrawFeedListConfig extends TikTokAppDownloadConfig {
    public static int DEFAULT_PAUSE_ICON = R.drawable.ic_toutiao_pause_icon;

    public static TikTokDrawFeedListConfig.Builder Builder() {
        TAG = "TikTokDrawFeedListConfig";
        return new TikTokDrawFeedListConfig.Builder();
    }

    /**
     * This is the same object the base class stores. It is kept with the subclass type so the
     * draw-feed fields can be reached.
     */
    private TikTokDrawFeedListConfig.Builder mBuilder;

    private TikTokDrawFeedListConfig(TikTokDrawFeedListConfig.Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    public boolean isCanInterruptVideoPlay() {
        return mBuilder.mCanInterruptVideoPlay;
    }

    /**
     * Precedence is Bitmap, then Drawable, then resource id. Any Error or Exception while
     * converting the Drawable or decoding the id returns the default icon instead. Null comes back
     * when nothing is set and the id is 0, for example after setPauseIcon(0).
     */
    public Bitmap getPauseIcon(Context context) {
        if (mBuilder.mPauseIconBitmap != null) {
            return mBuilder.mPauseIconBitmap;
        }

        try {
            if (mBuilder.mPauseIconDrawable != null) {
                return BitmapUtil.drawableToBitmap(mBuilder.mPauseIconDrawable);
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
            return getDefaultPauseIcon(context);
        }

        try {
            if (mBuilder.mPauseIconId != 0) {
                return BitmapFactory.decodeResource(context.getResources(), mBuilder.mPauseIconId);
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
            return getDefaultPauseIcon(context);
        }
        return null;
    }

    /**
     * Returns null when decoding the bundled icon itself throws.
     */
    private Bitmap getDefaultPauseIcon(Context context) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), DEFAULT_PAUSE_ICON);
        } catch (Error | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * setPauseIconSize already clamps stored values to 20..200, so 50 is used only when no size
     * was ever set and the field is still 0.
     */
    public int getPauseIconSize() {
        if (mBuilder.mPauseIconSize > 0) {
            return mBuilder.mPauseIconSize;
        }
        return 50;
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {
        private boolean mCanInterruptVideoPlay;
        private Bitmap mPauseIconBitmap;
        private Drawable mPauseIconDrawable;
        /**
         * Starts at the bundled icon, so a Builder with no setPauseIcon call still yields the
         * default icon from getPauseIcon.
         */
        private int mPauseIconId = DEFAULT_PAUSE_ICON;
        private int mPauseIconSize;

        private Builder() {

        }

        public TikTokDrawFeedListConfig.Builder setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
            mCanInterruptVideoPlay = canInterruptVideoPlay;
            return this;
        }

        /**
         * Clears all three icon sources, so the setter that calls it leaves exactly one kind set.
         */
        private void resetIcon() {
            mPauseIconBitmap = null;
            mPauseIconDrawable = null;
            mPauseIconId = 0;
        }

        public TikTokDrawFeedListConfig.Builder setPauseIcon(@NonNull Bitmap pauseIconBitmap) {
            // The id check uses > 0. If DEFAULT_PAUSE_ICON is positive, the still-default id also
            // counts as set, so this call logs the override error and clears it.
            if (mPauseIconDrawable != null || mPauseIconId > 0) {
                LogUtil.e(TAG, "Already Has setPauseIcon Drawable Or Id, Bitmap Will Override Them.");
                resetIcon();
            }

            mPauseIconBitmap = pauseIconBitmap;
            return this;
        }

        public TikTokDrawFeedListConfig.Builder setPauseIcon(@NonNull Drawable pauseIconDrawable) {
            if (mPauseIconBitmap != null || mPauseIconId > 0) {
                LogUtil.e(TAG, "Already Has setPauseIcon Bitmap Or Id, Drawable Will Override Them.");
                resetIcon();
            }

            mPauseIconDrawable = pauseIconDrawable;
            return this;
        }

        /**
         * Only a Bitmap or Drawable triggers a reset. Replacing one id with another just
         * overwrites it, with no log.
         */
        public TikTokDrawFeedListConfig.Builder setPauseIcon(int pauseIconId) {
            if (mPauseIconBitmap != null || mPauseIconDrawable != null) {
                LogUtil.e(TAG, "Already Has setPauseIcon Bitmap Or Drawable, Id Will Override Them.");
                resetIcon();
            }

            mPauseIconId = pauseIconId;
            return this;
        }

        public TikTokDrawFeedListConfig.Builder setPauseIconSize(int iconSize) {
            // Clamps the size into [20, 200]: 10 becomes 20, 250 becomes 200 and 100 stays 100.
            // Exactly 20 or 200 also reaches a logging branch but is stored unchanged.
            if (iconSize <= 20) {
                LogUtil.e(TAG, "Pause Icon Size Must in [20, 200].");
                iconSize = 20;
            } else if (iconSize >= 200) {
                LogUtil.e(TAG, "Pause Icon Size Must in [20, 200].");
                iconSize = 200;
            }

            mPauseIconSize = iconSize;
            return this;
        }


        @Override
        public TikTokDrawFeedListConfig.Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        @Override
        public TikTokDrawFeedListConfig build() {
            return new TikTokDrawFeedListConfig(this);
        }
    }
}
