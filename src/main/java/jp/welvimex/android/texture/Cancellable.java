/*
 * A read-only cancellation check that long-running loads poll to stop early.
 */
package jp.welvimex.android.texture;

public interface Cancellable {

    boolean isCancelled();
}
