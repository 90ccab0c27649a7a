package collection;

/**
 * The shared empty arrays that an {@link IndexMapBase} of capacity 0 points at.
 */
public final class EmptyArrays {
    public static final int[] HASHES = new int[0];
    public static final Object[] ITEMS = new Object[0];

    private EmptyArrays() {
    }
}
