package com.talbeza.bookreader.container;

final class ScrollHandler extends Side.PrefixedMetaHandler {
    final Side side;

    ScrollHandler(Side side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        // The last matching meta sets the book-wide scroll used by resolveSettings.
        side.defaultScroll = PageProperties.ScrollDirection.parse(value);
    }
}
