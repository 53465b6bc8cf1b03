package com.socdm.d.adgeneration.mediation;

/**
 * What a mediation loader reports to: its timeout and its delayed retry.
 */
public interface AdViewHelper {

    void onTimeout();

    void onDelayedLoad();
}
