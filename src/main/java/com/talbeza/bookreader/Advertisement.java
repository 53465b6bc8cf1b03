package com.talbeza.bookreader;

import androidx.annotation.NonNull;

/**
 * A class that represents where an advertisement should be placed.
 */
public class Advertisement {

    /** AD ID associated with the advertisement. */
    @NonNull
    public final String adId;

    /** The index of the page after which the ad will be displayed. */
    public final int pageIndex;

    /**
     * Constructor. The values will be set to corresponding fields.
     * @see #adId
     * @see #pageIndex
     */
    public Advertisement(@NonNull String adId, int pageIndex) {
        // No checks are made: pageIndex may be any int. Both fields are final, so an instance
        // never changes.
        this.adId = adId;
        this.pageIndex = pageIndex;
    }
}
