/*
 * LoadError subtype for failures while determining a size, with wrap turning any throwable into
 * one.
 */
package jp.welvimex.android.chogazo.core.error;

import androidx.annotation.NonNull;

public class GetSizeError extends LoadError {

    public GetSizeError(@NonNull String message) {
        this(1010, message, null);
    }

    public GetSizeError(int causeId, @NonNull String message, Throwable cause) {
        super(causeId, message, cause);
    }

    private GetSizeError(@NonNull LoadError cause) {
        super(cause.errorCode, cause.errorMessage, cause.getCause());
    }

    /**
     * Returns an existing GetSizeError unchanged and ignores message; another LoadError keeps its
     * code, message and cause; OutOfMemoryError gets code 1 and anything else 999999, both keeping
     * the throwable as cause.
     */
    @NonNull
    public static GetSizeError wrap(@NonNull String message, @NonNull Throwable throwable) {
        GetSizeError error;
        if (throwable instanceof GetSizeError) {
            error =  (GetSizeError) throwable;
        } else if (throwable instanceof LoadError) {
            error = new GetSizeError((LoadError) throwable);
        } else if (throwable instanceof OutOfMemoryError) {
            error = new GetSizeError(1, message, throwable);
        } else {
            error = new GetSizeError(999999, message, throwable);
        }
        return error;
    }
}
