/*
 * A decode job held in TextureManager's priority queue, where it is ordered by priority and then
 * by sequence. After decoding, the worker passes the bitmap to deliver along with a Completion.
 */
package jp.welvimex.android.texture;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

abstract class DecodeRequest extends Request {

    final int priority;
    final RequestKey key;
    final long sequence;

    DecodeRequest(
        final int priority,
        final long sequence,
        @NonNull final RequestKey key) {
        this.priority = priority;
        this.sequence = sequence;
        this.key = key;
    }

    abstract void deliver(@NonNull final Bitmap b, @NonNull final Completion completion);

    interface Completion {

        /**
         * In RecyclingWorker, calling onDone puts the delivered bitmap back into its size's pool,
         * so call it only after the bitmap is no longer read.
         */
        void onDone();
    }
}
