/*
 * Stores the trimmed text of each meta whose expanded property equals the given URI into the
 * parser's guideVersion; the last match wins.
 */
package com.talbeza.bookreader.container;

final class GuideVersionHandler extends EpubPackageParser.PrefixedMetaHandler {
    final EpubPackageParser side;

    GuideVersionHandler(EpubPackageParser side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        side.guideVersion = value;
    }
}
