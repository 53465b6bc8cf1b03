/*
 * Builds ad network adapters for line items by loading the class named in the line item and
 * calling its (Context, ILineItem) constructor reflectively.
 */
package com.talbeza.adlime.core.internal.factory;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.HashMap;

public final class AdapterLoader {
    /**
     * Shared by all calls and touched only through the synchronized createLineItemAdapter.
     */
    private static HashMap<String, Class<?>> classCache = new HashMap<>();

    /**
     * Returns null when the class cannot be loaded, lacks that constructor, throws while
     * constructing, or is not an AdAdapter, since a failed cast is caught as well.
     */
    public synchronized static AdAdapter createLineItemAdapter(Context context, LineItem lineItem) {
        String className = lineItem.className;
        Class loadClass = loadClass(className);
        if (loadClass != null) {
            try {
                return (AdAdapter) loadClass.getConstructor(Context.class, ILineItem.class).newInstance(context, lineItem);
            } catch (Exception | Error error) {
                error.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // Only SDK classes are loaded by name; loaded classes are cached
    private static Class<?> loadClass(String className) {
        Class<?> cls = classCache.get(className);
        if (cls != null) {
            return cls;
        }
        try {
            // A null className throws here and is caught, so it yields null. Names that failed are
            // not cached and are looked up again on the next call.
            if (className.startsWith("com.talbeza.adlime")) {
                cls = Class.forName(className);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (cls != null) {
            classCache.put(className, cls);
        }
        return cls;
    }
}
