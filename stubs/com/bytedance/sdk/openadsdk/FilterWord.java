/* Stand-in for the Pangle ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
