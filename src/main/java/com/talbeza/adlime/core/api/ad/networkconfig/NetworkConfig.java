/*
 * Base type for per-network settings; TAG holds the runtime subclass name.
 */
package com.talbeza.adlime.core.api.ad.networkconfig;

public class NetworkConfig {
    protected String TAG = getClass().getSimpleName();
}
