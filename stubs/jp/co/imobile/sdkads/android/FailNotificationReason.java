/* Stand-in for the i-mobile ad SDK (an ad service, not served): only the members the adapters call. Every spot fills with a blank ad. */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    PARAM, AUTHORITY, PERMISSION, NETWORK, NETWORK_NOT_READY, RESPONSE, AD_NOT_READY, SHOW_TIMEOUT, NOT_DELIVERY_AD, UNKNOWN
}
