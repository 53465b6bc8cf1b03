/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters call. Every request fills with a blank ad. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
