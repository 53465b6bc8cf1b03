/*
 * Collects the values of metas in the access namespaces into the parser's metaRefines map, keyed
 * by property local name.
 */
package com.talbeza.bookreader.container;

import java.util.ArrayList;
import java.util.List;

final class MetaRefinesHandler extends EpubPackageParser.MetaHandler {
    final EpubPackageParser side;

    MetaRefinesHandler(EpubPackageParser side) {
        side.super();
        this.side = side;
    }

    @Override
    protected final void onMetaValue(String property, String value) {
        List<String> refineValue;
        // Values for the same key are appended to one list in document order, so repeated metas
        // are all kept.
        if (side.metaRefines.containsKey(property))
            refineValue = side.metaRefines.get(property);
        else
            refineValue = new ArrayList<String>();
        refineValue.add(value);
        side.metaRefines.put(property, refineValue);
    }
}
