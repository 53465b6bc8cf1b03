/*
 * Parses the text of each matching meta into the parser's book-level defaultOrientation, which
 * resolveSettings falls back to; later matches overwrite earlier ones.
 */
package com.talbeza.bookreader.container;

final class RenditionOrientationHandler extends EpubPackageParser.PrefixedMetaHandler {
    final EpubPackageParser side;

    RenditionOrientationHandler(EpubPackageParser side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        side.defaultOrientation = PageProperties.Orientation.parse(value);
    }

}
