/*
 * Produces Base64 ECDSA signatures over fixed-format text messages, using the private key entry
 * that the shared signer value yields. Each sign method first checks that its string inputs are
 * 64-character lowercase hex strings, builds a newline-separated payload headed by its own label
 * line, and passes it to sign. sha256Hex makes digests in exactly that hex form.
 * getPublicKeyBase64 exports the matching public key from the same entry. parseNativeAuthPayload
 * reads a bearer token from a header map and returns its middle part as JSON, but only for native
 * device ids.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class DrmXSigner
{
    public static final SynchronizedLazy signer;

    /**
     * Signs the Android return message: receiverUrl, pairingRef, pairingTokenHash, the UUID's
     * toString form and handshakeNonceHash, one per line after the label line.
     */
    public static String signAndroidReturn(final String receiverUrl, final String pairingRef, final String pairingTokenHash, final UUID drmToken, final String handshakeNonceHash) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException
    {
        // every value except the UUID must be a lowercase hex SHA-256 digest
        final List list = ListUtils.asList(new String[]{receiverUrl, pairingRef, pairingTokenHash, handshakeNonceHash});
        if (!list.isEmpty()) {
            for (final String arg : (List<String>)list) {
                // One string that fails the check is enough: Logger.fail reports it and the method
                // returns null instead of a signature.
                if (!Pattern.compile("[0-9a-f]{64}").matcher(arg).matches()) {
                    Logger.fail("Failed requirement.");
                    return null;
                }
            }
        }
        // The label line differs for each message kind, so payloads of different kinds never share
        // their first line even when the values match.
        return sign("DRMX-ANDROID-RETURN/1\n" + receiverUrl + '\n' + pairingRef + '\n' + pairingTokenHash + '\n' + drmToken + '\n' + handshakeNonceHash);
    }

    /**
     * Same check-then-sign flow as signAndroidReturn, over three hex values and its own label
     * line.
     */
    public static String signPhpAuto(final String pairingRef, final String pairingTokenHash, final String handshakeNonceHash) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException
    {
        final List list = ListUtils.asList(new String[]{pairingRef, pairingTokenHash, handshakeNonceHash});
        if (!list.isEmpty()) {
            for (final String arg : (List<String>)list) {
                if (!Pattern.compile("[0-9a-f]{64}").matcher(arg).matches()) {
                    Logger.fail("Failed requirement.");
                    return null;
                }
            }
        }
        return sign("DRMX-PHP-AUTO/1\n" + pairingRef + '\n' + pairingTokenHash + '\n' + handshakeNonceHash);
    }

    /**
     * Returns two headers, the launch code itself and a proof that signs the label line plus that
     * code. A code that is not 64 lowercase hex characters yields null after Logger.fail.
     */
    public static Map buildNativeLaunchHeaders(final String launchCode) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException
    {
        if (Pattern.compile("[0-9a-f]{64}").matcher(launchCode).matches()) {
            return HeaderMaps.of(new HttpHeader("X-DRMX-Launch-Code", launchCode), new HttpHeader("X-DRMX-Launch-Proof", sign("DRMX-NATIVE-LAUNCH/1\n".concat(launchCode))));
        }
        Logger.fail("Failed requirement.");
        return null;
    }

    /**
     * Digests input with SHA-256 and writes each of the 32 bytes as two lowercase hex digits,
     * giving the 64-character form that the sign methods accept. For example, byte 0x0a becomes
     * "0a", and byte -1 becomes "ff" because Formatter prints negative bytes as unsigned.
     */
    public static String sha256Hex(final byte[] input) throws IOException, NoSuchAlgorithmException
    {
        final byte[] digest = MessageDigest.getInstance("SHA-256").digest(input);
        final StringBuilder sb = new StringBuilder();
        sb.append("");
        int count = 0;
        for (final byte b : digest) {
            if (++count > 1) {
                sb.append("");
            }
            sb.append(String.format("%02x", Arrays.copyOf(new Object[] { Byte.valueOf(b) }, 1)));
        }
        sb.append("");
        return sb.toString();
    }

    public static String getPublicKeyBase64()
    {
        // Base64 flag 2 is NO_WRAP, so the output has no line breaks. The key comes from the
        // certificate of the same entry that sign uses, so it matches the signatures.
        return Base64.encodeToString(((KeyStore.PrivateKeyEntry)DrmXSigner.signer.getValue()).getCertificate().getPublicKey().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * The payload puts the fixed line "android" between signingUri and requestNonceHash. Both
     * inputs must pass the hex check.
     */
    public static String signSiteHandoff(final String signingUri, final String requestNonceHash) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException
    {
        final List list = ListUtils.asList(new String[]{signingUri, requestNonceHash});
        if (!list.isEmpty()) {
            for (final String arg : (List<String>)list) {
                if (!Pattern.compile("[0-9a-f]{64}").matcher(arg).matches()) {
                    Logger.fail("Failed requirement.");
                    return null;
                }
            }
        }
        return sign("DRMX-SITE-HANDOFF/1\n" + signingUri + "\nandroid\n" + requestNonceHash);
    }

    /**
     * Returns null when the header map, token format, JSON or device id does not match. Otherwise
     * it returns the decoded middle part of the token.
     */
    public static JSONObject parseNativeAuthPayload(final Map map)
    {
        final Iterator iterator = map.entrySet().iterator();
        Map.Entry authorization = null;
        while (iterator.hasNext()) {
            final Map.Entry next = (Map.Entry)iterator.next();
            // Header names are matched without regard to case, and only the first matching entry
            // is used.
            if (StringHelpers.equalsIgnoreCaseNullSafe((String)next.getKey(), "Authorization")) {
                authorization = next;
                break;
            }
        }
        if (authorization == null) {
            return null;
        }
        final String header = (String)authorization.getValue();
        if (header == null) {
            return null;
        }
        // A null header value returns null before this point, so NetUtils.stripPrefix never gets
        // null.
        final String token = NetUtils.stripPrefix(header, "Bearer ");
        // split the bearer token into its dot-separated parts
        final String separator = String.valueOf('.');
        // Splits on every '.'. For example, "a.b.c" gives ["a","b","c"], while "a..b.c" gives four
        // parts and is rejected below.
        int start = 0;
        int index = token.indexOf(separator, 0);
        final List parts;
        if (index != -1) {
            final ArrayList pieces = new ArrayList(10);
            parts = pieces;
            do {
                pieces.add(token.subSequence(start, index).toString());
                start = separator.length() + index;
                index = token.indexOf(separator, start);
            } while (index != -1);
            pieces.add(token.subSequence(start, token.length()).toString());
        }
        else {
            parts = StringSplitter.listOf(token);
        }
        // Exactly three parts are required. Only the middle one is decoded.
        if (parts.size() != 3) {
            return null;
        }
        Object parsed;
        try {
            // Flag 10 is URL_SAFE plus NO_WRAP, the Base64 form used in dot-separated tokens. Any
            // failure while decoding or parsing JSON, including a Throwable, is wrapped and ends
            // up as null.
            parsed = new JSONObject(new String(Base64.decode((String)parts.get(1), Base64.URL_SAFE | Base64.NO_WRAP), TextEncoding.CHARSET));
        }
        catch (final Throwable e) {
            parsed = new ExceptionWrapper(e);
        }
        final JSONObject jsonObject = (JSONObject)(parsed instanceof ExceptionWrapper ? null : parsed);
        if (jsonObject == null) {
            return null;
        }
        // optString returns "" when device_id is missing, so a token with no device_id is rejected
        // as well.
        if (jsonObject.optString("device_id").startsWith("native.")) {
            return jsonObject;
        }
        return null;
    }

    /**
     * Hashes the payload's bytes in TextEncoding.CHARSET with SHA-256 and signs them with ECDSA
     * using the entry's private key. The signature is Base64-encoded without line breaks. A new
     * Signature instance is made on each call.
     */
    public static String sign(final String payload) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException
    {
        final Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(((KeyStore.PrivateKeyEntry)DrmXSigner.signer.getValue()).getPrivateKey());
        final byte[] bytes = payload.getBytes(TextEncoding.CHARSET);
        signature.update(bytes);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    static {
        // Every sign call and getPublicKeyBase64 cast what signer.get() returns to
        // KeyStore.PrivateKeyEntry, so the loader must produce one.
        signer = new SynchronizedLazy(new KeyStoreLoader());
    }
}
