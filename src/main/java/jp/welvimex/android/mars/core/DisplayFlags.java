/*
 * Mutable holder of boolean display options, read and written directly through public fields.
 */
package jp.welvimex.android.mars.core;

public final class DisplayFlags {
    public boolean allowSlide;
    public boolean allowCurl;
    public boolean allowZoom;
    public boolean showPageNumber;
    public boolean keepScreenOn;
    public boolean fullScreen;
}
