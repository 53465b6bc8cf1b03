package jp.welvimex.android.chogazo.core.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An image that failed to load: 1 out of memory, 1010 no stream, 1500 not decoded, 1501 I/O,
 * 999999 anything else.
 */
public class LoadError extends CgvError {

    public final int errorCode;
    @NonNull
    public final String errorMessage;

    public LoadError(int errorCode, @NonNull String errorMessage, @Nullable Throwable cause) {
        super(errorCode, errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public LoadError(int errorCode, @NonNull String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    /** A LoadError passes through; anything else gets a code by its kind and the url. */
    @NonNull
    public static LoadError fromThrowable(@NonNull String url, @NonNull Throwable t) {
        if (t instanceof LoadError) {
            return (LoadError) t;
        }
        return new LoadError(t instanceof OutOfMemoryError ? 1 : 999999, url, t);
    }
}
