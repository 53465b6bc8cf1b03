package jp.welvimex.android.chogazo.core.error;

/**
 * An error of the image viewer, carrying its numeric code.
 */
public class CgvError extends Exception {

    public final int code;

    public CgvError(int code) {
        this(code, "error " + code, null);
    }

    CgvError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
