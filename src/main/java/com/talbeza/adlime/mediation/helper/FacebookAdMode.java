/*
 * Integer values for the native_mode server setting read by FacebookHelper.getNativeMode.
 */
package com.talbeza.adlime.mediation.helper;

public class FacebookAdMode {

    public static class NativeMode {
        public static final int NATIVE = 0;

        public static final int NATIVE_BANNER = 1;

    }
}
