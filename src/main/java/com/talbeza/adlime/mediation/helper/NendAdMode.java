/*
 * Integer constants for the interstitial and native display modes that NendHelper reads from
 * server extras, where 0 is the default.
 */
package com.talbeza.adlime.mediation.helper;

public class NendAdMode {

    public static class InterstitialMode {
        public static final int NORMAL = 0;
        public static final int VIDEO = 1;
        public static final int FULLSCREEN = 2;
    }

    public static class NativeMode {
        public static final int NORMAL = 0;
        public static final int VIDEO = 1;
    }
}
