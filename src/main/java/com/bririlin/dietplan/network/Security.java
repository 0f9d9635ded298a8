package com.bririlin.dietplan.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Security {

    /**
     * AES with the SHA-256 of the secret as key, in Base64. Deterministic, so the same password
     * always gives the same text and a login matches its sign-up.
     */
    public static String encrypt(String plain, String secret) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
        catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
