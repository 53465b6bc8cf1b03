package jp.welvimex.android.gson.stream;

import java.io.IOException;

/**
 * Thrown when a reader encounters malformed JSON.
 */
public final class MalformedJsonException extends IOException {
}
