/*
 * Base container that creates its PageLayout on first use through the subclass hook and returns
 * the cached instance afterwards.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;

import jp.welvimex.android.chogazo.core.error.CgvError;

public abstract class CoreHolder implements Container {

  private jp.welvimex.android.chogazo.core.PageLayout core;

  public final @NonNull jp.welvimex.android.chogazo.core.PageLayout getCore() throws CgvError {
    // If createCore throws, core stays null and the next call tries again.
    if (this.core == null) {
      this.core = createCore();
    }
    return this.core;
  }

  /**
   * 初回の {@link #getCore()} で呼ばれ、結果は保持されます。
   */
  abstract @NonNull jp.welvimex.android.chogazo.core.PageLayout createCore() throws CgvError;

}
