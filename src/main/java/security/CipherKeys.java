package security;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * The project's own DES key for its sample assets.
 */
public final class CipherKeys {

    private static final byte[] KEY_BYTES = {
            0x4E, 0x42, 0x69, 0x6F, 0x53, 0x61, 0x6D, 0x70
    };

    private CipherKeys() {
    }

    public static Key getKey() {
        return new SecretKeySpec(KEY_BYTES, "DES");
    }

    /** Same key as {@link #getKey()}. */
    public static Key getSecretKey() {
        return getKey();
    }
}
