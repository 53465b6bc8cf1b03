/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

public interface NendAdNativeVideoListener {
    void onImpression(NendAdNativeVideo video);

    void onClickAd(NendAdNativeVideo video);

    void onClickInformation(NendAdNativeVideo video);
}
