// Accepts MediaCodec crypto exceptions.
package unnamed;

import android.media.MediaCodec;

import java.util.function.Predicate;

/**
 * Uses a raw Predicate, so any object can be tested: subclasses of MediaCodec.CryptoException
 * pass, and null fails the instanceof test.
 */
public class CryptoExceptionPredicate implements Predicate {
    public static final CryptoExceptionPredicate INSTANCE = new CryptoExceptionPredicate();

    @Override
    public boolean test(Object o) {
        return o instanceof MediaCodec.CryptoException;
    }
}
