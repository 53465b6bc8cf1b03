package com.talbeza.adlime.core.internal.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The transport encoding of config replies (keyed by the app id) and event payloads (keyed by the
 * conf id pair of conf_ads.json): AES/ECB/PKCS5Padding with the MD5 of the key text, in Base64.
 */
public final class AppCipher {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AppCipher() {
    }

    public static String decrypt(String data, String appId) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(appId));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("undecodable data", e);
        }
    }

    public static String encrypt(String json, String confId, String confIdValue) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(confId + confIdValue));
            return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
