package jp.welvimex.android.chogazo.core.error;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * A tile of an image that failed to load, with the region it covers.
 */
public class DrawTileError extends LoadError {

    @NonNull
    public final Rect region;

    public DrawTileError(@NonNull LoadError cause, @NonNull Rect region) {
        super(cause.errorCode, cause.errorMessage, cause);
        this.region = region;
    }
}
