/*
 * Describes a link as a title paired with an Android Uri.
 */
package com.talbeza.bookreader.container;

import android.net.Uri;

public interface LinkItem {
    public String getTitle();
    public Uri getUri();
}
