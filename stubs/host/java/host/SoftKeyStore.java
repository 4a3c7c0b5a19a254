// Stand-in for the device's "AndroidKeyStore": a software key store that makes and keeps EC keys in memory.
package host;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SoftKeyStore extends Provider {
    /**
     * Keys live only in this static map, so they last only as long as this JVM; AndroidKeyStore
     * keeps its keys on the device across restarts.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    public SoftKeyStore() {
        super("AndroidKeyStore", "1.0", "software AndroidKeyStore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.EC", Generator.class.getName());
    }

    /** Installs the provider once per JVM. */
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new SoftKeyStore());
    }

    /** A certificate that only carries the public key, as the key store hands out with each key. */
    static final class KeyCertificate extends Certificate {
        final PublicKey key;
        KeyCertificate(PublicKey key) { super("X.509"); this.key = key; }
        /**
         * This gives the public key's own encoding rather than a DER certificate, and the verify
         * methods accept anything; AndroidKeyStore hands out a real X.509 certificate with each
         * key.
         */
        public byte[] getEncoded() { return key.getEncoded(); }
        public void verify(PublicKey k) { }
        public void verify(PublicKey k, String provider) { }
        public String toString() { return "KeyCertificate " + key.getAlgorithm(); }
        public PublicKey getPublicKey() { return key; }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        String alias;
        public void initialize(int keysize, SecureRandom random) { }
        public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
            try { // KeyGenParameterSpec, read by name so any class loader's copy works
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        /**
         * The pair is always a plain secp256r1 key, whatever the spec or key size asked for, and
         * its private key is an ordinary software key whose encoding can be read. AndroidKeyStore
         * honours the requested curve and size, and its private keys return no encoding.
         */
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
                g.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = g.generateKeyPair();
                if (alias != null) KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        public java.security.KeyStore.Entry engineGetEntry(String alias, java.security.KeyStore.ProtectionParameter p) {
            KeyPair k = KEYS.get(alias);
            return k == null ? null : new java.security.KeyStore.PrivateKeyEntry(k.getPrivate(), engineGetCertificateChain(alias));
        }
        public Key engineGetKey(String alias, char[] password) { KeyPair p = KEYS.get(alias); return p == null ? null : p.getPrivate(); }
        public Certificate[] engineGetCertificateChain(String alias) { Certificate c = engineGetCertificate(alias); return c == null ? null : new Certificate[] {c}; }
        public Certificate engineGetCertificate(String alias) { KeyPair p = KEYS.get(alias); return p == null ? null : new KeyCertificate(p.getPublic()); }
        public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) { }
        public void engineLoad(InputStream stream, char[] password) { }
    }
}
