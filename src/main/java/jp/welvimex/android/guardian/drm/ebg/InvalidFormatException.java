package jp.welvimex.android.guardian.drm.ebg;

/**
 * Raised when guardian file format is invalid.
 */
public class InvalidFormatException extends Exception {

}
