/*
 * Adapts internal ad callbacks, which carry an error and a native info object, to an optional
 * external listener that receives only the ids, the view and a converted result. Each received
 * callback forwards to that listener when one was given; otherwise it falls through to a matching
 * completed hook whose body here is empty and which a subclass may override. Clicks have no such
 * hook and are dropped when there is no listener.
 */
package com.amoad;

import android.view.View;

class NativeListener {

    /**
     * May be null; every forwarding method checks it before use.
     */
    private final AMoAdNativeListener mListener;

    NativeListener(AMoAdNativeListener listener) {
        mListener = listener;
    }

    void onReceived(String publisherId, String zoneId, View adView, Result result, AMoAdError error, AMoAdNativeInfo nativeInfo) {
        if (mListener != null) {
            // Only the converted result is passed on; the error and native info are not forwarded.
            mListener.onReceived(publisherId, zoneId, adView, convert(result));
        } else {
            onAdCompleted(publisherId, zoneId, adView, result, error, nativeInfo);
        }
    }

    void onAdCompleted(String publisherId, String zoneId, View adView, Result result, AMoAdError error, AMoAdNativeInfo nativeInfo) {
        // Intentionally blank.
    }

    void onIconReceived(String publisherId, String zoneId, View attachedView, Result result, AMoAdError error, AMoAdNativeInfo nativeInfo) {
        if (mListener != null) {
            mListener.onIconReceived(publisherId, zoneId, attachedView, convert(result));
        } else {
            onIconCompleted(publisherId, zoneId, attachedView, result, error, nativeInfo);
        }
    }

    void onIconCompleted(String publisherId, String zoneId, View attachedView, Result result, AMoAdError error, AMoAdNativeInfo nativeInfo) {
        // Intentionally blank.
    }

    void onImageReceived(String publisherId, String zoneId, View attachedView, Result result, AMoAdError error, AMoAdNativeInfo nativeInfo) {
        if (mListener != null) {
            mListener.onImageReceived(publisherId, zoneId, attachedView, convert(result));
        } else {
            onImageCompleted(publisherId, zoneId, attachedView, result, error, nativeInfo);
        }
    }

    void onImageCompleted(String publisherId, String zoneId, View attachedView, Result result, AMoAdError error, AMoAdNativeInfo nativeInfo) {
        // Intentionally blank.
    }

    void onClicked(String publisherId, String zoneId, View adView) {
        if (mListener != null) {
            mListener.onClicked(publisherId, zoneId, adView);
        }
    }

    /**
     * Success and Empty map by name, and any other value becomes Failure. A null argument throws
     * NullPointerException from the enum switch.
     */
    static AMoAdNativeListener.Result convert(Result r) {
        switch (r) {
        case Success:
            return AMoAdNativeListener.Result.Success;
        case Empty:
            return AMoAdNativeListener.Result.Empty;
        default:
            return AMoAdNativeListener.Result.Failure;
        }
    }
}
