/*
 * Parses the text of each matching layout meta into the parser's book-level defaultLayout; a later
 * matching meta overwrites an earlier one.
 */
package com.talbeza.bookreader.container;

final class LayoutHandler extends EpubPackageParser.PrefixedMetaHandler {
    final EpubPackageParser side;

    LayoutHandler(EpubPackageParser side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        side.defaultLayout = PageProperties.BookLayout.parse(value);
    }
}
