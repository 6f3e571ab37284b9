/*
 * Encrypts and decrypts text with AES-GCM under a string key and turns checked crypto exceptions
 * into IllegalStateException. Both directions share one layout: 12 IV bytes, then the ciphertext
 * with its 16-byte tag, all Base64-encoded. AesUtil reuses secretKey for the older CBC format.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for what the app stores: each text gets a fresh random IV, kept in front of the
 * ciphertext, and the whole is Base64 text. The key's UTF-8 bytes are the AES key.
 */
public final class CipherUtil {
    /**
     * decrypt takes exactly this many leading bytes as the IV, so both methods must agree on it.
     */
    private static final int IV_LENGTH = 12;

    static SecretKeySpec secretKey(String key) {
        // The key is not hashed or stretched: its UTF-8 bytes must number 16, 24 or 32, or cipher
        // init fails.
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call, so the same text encrypts differently each time; GCM must
            // never reuse an IV under one key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // For example, 5 text bytes seal to 21 (5 plus 16 tag bytes), out is 33 bytes, and
            // Base64 without line breaks gives 44 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] in = Base64.decode(text, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A wrong key or altered bytes fail the tag check with AEADBadTagException, which
            // reaches the caller as IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
