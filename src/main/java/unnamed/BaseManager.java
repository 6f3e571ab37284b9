/*
 * Changing this value leaves everything already stored with it unreadable by CipherUtil and
 * AesUtil.
 */
package unnamed;

/**
 * The base of the app's managers. It holds the key that a manager encrypts what it stores with:
 * its UTF-8 bytes are the AES key (CipherUtil, AesUtil).
 */
public class BaseManager {
    protected final String encryptionKey = "k7Qm2xV9pL4sW8nR3tY6bF1hJ5dG0cZa";
}
