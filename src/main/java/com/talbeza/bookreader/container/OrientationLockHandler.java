/*
 * Parses the text of each matching meta into the parser's defaultOrientationLock as a
 * SpreadOrientation; a later matching meta overwrites an earlier one.
 */
package com.talbeza.bookreader.container;

final class OrientationLockHandler extends EpubPackageParser.PrefixedMetaHandler {
    final EpubPackageParser side;

    OrientationLockHandler(EpubPackageParser side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        side.defaultOrientationLock = PageProperties.SpreadOrientation.parse(value);
    }
}
