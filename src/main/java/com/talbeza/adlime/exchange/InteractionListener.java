/*
 * Callbacks for an ad's impression and click events.
 */
package com.talbeza.adlime.exchange;

public interface InteractionListener {

    void onImpression();

    void onClicked();
}
