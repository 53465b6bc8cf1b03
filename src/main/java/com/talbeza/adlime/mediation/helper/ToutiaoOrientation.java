package com.talbeza.adlime.mediation.helper;

/**
 * The Toutiao «screen orientation» variable, 1 portrait, 2 landscape
 */
public class ToutiaoOrientation {
    // Vertical screen
    public static final int VERTICAL = 1;
    // Horizontal screen
    public static final int HORIZONTAL = 2;
}
