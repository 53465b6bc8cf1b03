/*
 * Callback interface for taps and long taps. Each call receives a TapEvent that carries the
 * pointer coordinates and the kind of target that was hit, and for links an optional URI and id.
 */
package com.talbeza.bookreader;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EventListener;

public interface TapListener extends EventListener {

    /**
     * The kind of content under the tap; NONE is used when nothing specific was hit.
     */
    enum TapTargetType {
        NONE,
        HIGHLIGHT,
        IMAGE,
        VIDEO,
        INTERNAL_LINK,
        EXTERNAL_LINK,
    }

    final class TapEvent {

        /**
         * Short form for taps that are not on links: external is false and both the URI and the id
         * are null.
         */
        TapEvent(float x, float y, @NonNull TapTargetType targetType) {
            this(x, y, targetType, false, null, null);
        }

        TapEvent(float x, float y, @NonNull TapTargetType targetType,
                 boolean external, @Nullable Uri uri, @Nullable String id) {
            this.pointerX = x;
            this.pointerY = y;
            this.targetType = targetType;
            this.external = external;
            this.uri = uri;
            this.linkId = id;
        }

        /**
         * Lists every field except external; the link id shows up here even though it has no
         * getter.
         */
        @Override
        @NonNull
        public final String toString() {
            return "TapEvent("
                    + "x=" + pointerX
                    + ", y=" + pointerY
                    + ", targetType=" + targetType
                    + ", uri=" + uri
                    + ", id=" + linkId
                    + ")";
        }

        public final float getX() {
            return this.pointerX;
        }

        public final float getY() {
            return this.pointerY;
        }

        @NonNull
        public final TapTargetType getTargetType() {
            return this.targetType;
        }

        @Nullable
        public final Uri getUri() {
            // May be null, as it always is for events made with the three-argument constructor.
            return this.uri;
        }

        private final float pointerX;
        private final float pointerY;
        private final TapTargetType targetType;
        private final Uri uri;
        private final String linkId;

        @SuppressWarnings("unused")
        private final boolean external;
    }

    void onTap(@NonNull TapEvent event);
    void onLongTap(@NonNull TapEvent event);
}
