/*
 * Generic single-method callback that receives a result value, which may be null.
 */
package com.talbeza.bookreader;

import androidx.annotation.Nullable;

public interface ValueCallback<T> {

    void onResult(@Nullable T value);

}
