// Attaches a suppressed exception (not to itself).
package unnamed;

public class Throwables {
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) target.addSuppressed(suppressed);
    }
}
