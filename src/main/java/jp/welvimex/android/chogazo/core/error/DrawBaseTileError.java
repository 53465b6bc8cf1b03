package jp.welvimex.android.chogazo.core.error;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * The base (whole-image) tile of an image that failed to load.
 */
public class DrawBaseTileError extends DrawTileError {

    public DrawBaseTileError(@NonNull DrawTileError error) {
        this(error, error.region);
    }

    public DrawBaseTileError(@NonNull LoadError cause, @NonNull Rect region) {
        super(cause, region);
    }
}
