/*
 * Reports whether an impression occurred, and when the ad is hidden.
 */
package com.talbeza.adlime.exchange;

public interface ImpressionListener {

    void onImpression(boolean isImpression);

    void onHide();
}
