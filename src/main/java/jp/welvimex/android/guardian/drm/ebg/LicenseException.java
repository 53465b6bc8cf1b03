package jp.welvimex.android.guardian.drm.ebg;

/**
 * Raised on a licence error.
 */
public class LicenseException extends Exception {

}
