/*
 * Returns the lowercase hex MD5 digest of a string's UTF-8 bytes, or null for null or empty input
 * or when hashing fails.
 */
package com.talbeza.adlime.core.internal.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * MD5 摘要工具类
 */
public final class Md5Utils {

    public static String md5(final String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            return digest(content.getBytes("UTF-8"), "MD5");
        } catch (final UnsupportedEncodingException ex) {

            return null;
        }
    }
    private static String digest(final byte[] input, final String algorithm) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(algorithm);
            md.reset();
            md.update(input);
        } catch (final Exception e) {
            return null;
        }
        final byte[] md5sum = md.digest();


        final StringBuilder builder = new StringBuilder(md5sum.length * 2);
        for (final byte b : md5sum) {
            // Each byte is split into its high and low nibble, so every byte gives exactly two hex
            // digits: byte 0x0A yields "0" then "a", and a 16-byte MD5 gives 32 characters.
            final int hi = (b & 0xF0) >> 4;
            final int lo = b & 0x0F;
            builder.append(Integer.toHexString(hi));
            builder.append(Integer.toHexString(lo));
        }
        return builder.toString();
    }


}
