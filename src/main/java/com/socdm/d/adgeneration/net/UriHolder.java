/*
 * Pairs an optionally parsed Uri with a validity flag. The string constructor URL-decodes the
 * input as UTF-8 before parsing, and rejects null or empty input with MalformedURLException.
 */
package com.socdm.d.adgeneration.net;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;

public final class UriHolder {
    public Uri uri = null;
    public boolean valid = false;

    /**
     * Builds a holder with no Uri, whose validity is whatever the caller passes.
     */
    UriHolder(boolean isValid) {
        this.valid = isValid;
    }

    UriHolder(String urlString) throws MalformedURLException {
        this.valid = true;
        if (!TextUtils.isEmpty(urlString)) {
            try {
                // Decoding first means "a%20b" parses as "a b", and URLDecoder also turns '+' into
                // a space. A malformed escape such as "%zz" throws IllegalArgumentException out of
                // the constructor.
                this.uri = Uri.parse(URLDecoder.decode(urlString, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            throw new MalformedURLException("openURL");
        }
    }
}
