package app.geometry;

/**
 * IntPair holds two ints.
 */
public final class IntPair {
    /**
     * Nothing enforces min <= max, and both fields stay publicly mutable.
     */
    public int min;
    public int max;
}
