/*
 * Decrypts the older session's tokens with AES in CBC mode. Unlike CipherUtil, it uses PKCS5
 * padding and a separately stored IV, and it lets GeneralSecurityException reach the caller.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES/CBC as an older stored session kept its tokens: Base64 ciphertext, with its IV stored apart
 * as Base64 under "Prefs.HTTPS.Auth.IV".
 */
public final class AesUtil {
    public static String decrypt(String encryptedBase64, String ivBase64, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV must decode to 16 bytes, the AES block size, and the key must be 16, 24 or 32
        // bytes, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, CipherUtil.secretKey(key), new IvParameterSpec(Base64.decode(ivBase64, Base64.DEFAULT)));
        return new String(cipher.doFinal(Base64.decode(encryptedBase64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
