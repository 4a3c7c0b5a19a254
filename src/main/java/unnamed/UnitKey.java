/*
 * A key that equals any other instance of its own class, with a constant hash. This keeps equals
 * and hashCode consistent whether or not the shared INSTANCE is used.
 */
package unnamed;

public final class UnitKey
{
    public static final UnitKey INSTANCE;

    static {
        INSTANCE = new UnitKey();
        // The results of these toKey calls are discarded.
        TagConstants.toKey(1);
        TagConstants.toKey(2);
        TagConstants.toKey(3);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && UnitKey.class == o.getClass());
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
