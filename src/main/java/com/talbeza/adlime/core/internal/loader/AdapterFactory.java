/*
 * Builds an AdAdapter for one LineItem; both cache loaders receive one through their constructors.
 */
package com.talbeza.adlime.core.internal.loader;

import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

public interface AdapterFactory {
    AdAdapter createAdapter(LineItem lineItem);
}
