/*
 * Yields the device signing key: the AndroidKeyStore entry under a fixed alias, an EC P-256 key
 * for SHA-256 signatures, created on first use.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.ECGenParameterSpec;

/**
 * Each invoke opens the AndroidKeyStore afresh and returns the entry handle; the private key
 * material stays inside the store.
 */
public final class KeyStoreLoader implements CallbackDispatcher {
    public static final String ALIAS = "drmx-device-signing-key";

    @Override
    public Object invoke() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore takes no input stream, so load(null) only readies it for
            // lookups.
            store.load(null);
            // A key pair is generated only when the alias is absent, so later calls reuse the same
            // key.
            if (!store.containsAlias(ALIAS)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
                // The key is limited to signing with SHA-256 on the secp256r1 curve; other uses or
                // digests are refused by the keystore.
                generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
                        .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .build());
                generator.generateKeyPair();
            }
            // The entry is cast to PrivateKeyEntry, which holds the private key and its
            // certificate.
            return (KeyStore.PrivateKeyEntry) store.getEntry(ALIAS, null);
        } catch (Exception e) {
            // Any failure, checked or not, becomes an unchecked IllegalStateException with the
            // original kept as its cause.
            throw new IllegalStateException("Device signing key unavailable", e);
        }
    }
}
