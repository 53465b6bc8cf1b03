package com.talbeza.bookreader.container;

final class OrientationLockHandler extends Side.PrefixedMetaHandler {
    final Side side;

    OrientationLockHandler(Side side, String prefix) {
        side.super(prefix);
        this.side = side;
    }

    @Override
    protected final void onText(String value) {
        // Stores a SpreadOrientation in defaultOrientationLock. The last matching meta wins.
        side.defaultOrientationLock = PageProperties.SpreadOrientation.parse(value);
    }
}
