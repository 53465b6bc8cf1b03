/*
 * Parses the text of each matching meta into the parser's defaultSpread, which getSpread returns
 * and resolveSettings uses as its book-level spread.
 */
package com.talbeza.bookreader.container;

final class SpreadHandler extends EpubPackageParser.PrefixedMetaHandler {
    final EpubPackageParser side;

    SpreadHandler(EpubPackageParser side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        side.defaultSpread = PageProperties.OrientationLock.parse(value);
    }
}
