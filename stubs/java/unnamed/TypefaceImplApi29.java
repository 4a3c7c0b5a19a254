// Stand-in for AndroidX TypefaceCompatApi29Impl.
package unnamed;

public final class TypefaceImplApi29 extends ObjectUtils {
}
