/*
 * Integer values for the native_mode server extra parsed by ImobileHelper.
 */
package com.talbeza.adlime.mediation.helper;

public class ImobileAdMode {
    public static class NativeMode {
        public static final int CUSTOM  = 0;
        public static final int INFEED  = 1;
    }
}
