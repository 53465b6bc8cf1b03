/*
 * The base type for queued work: a volatile cancel flag that other threads can read and set, and
 * an error callback that workers invoke when processing throws.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

public abstract class Request {

    public volatile boolean cancelled = false;

    public abstract void onError(@NonNull final Throwable t);
}
