/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

public interface NendAdNativeListener {
    void onImpression(NendAdNative ad);

    void onClickAd(NendAdNative ad);

    void onClickInformation(NendAdNative ad);
}
