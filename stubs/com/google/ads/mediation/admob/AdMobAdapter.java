/* Stand-in for Google's AdMob mediation adapter: a class token for network extras only. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
