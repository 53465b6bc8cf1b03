/*
 * Parses the text of each matching meta into the parser's defaultScroll, which resolveSettings
 * uses when an itemref has no scroll property.
 */
package com.talbeza.bookreader.container;

final class ScrollHandler extends EpubPackageParser.PrefixedMetaHandler {
    final EpubPackageParser side;

    ScrollHandler(EpubPackageParser side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        side.defaultScroll = PageProperties.ScrollDirection.parse(value);
    }
}
