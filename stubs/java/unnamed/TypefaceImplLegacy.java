// Stand-in for AndroidX TypefaceCompatApi21Impl / TypefaceCompatBaseImpl.
package unnamed;

public final class TypefaceImplLegacy extends ObjectUtils {
}
