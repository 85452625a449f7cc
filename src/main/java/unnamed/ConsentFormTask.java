package unnamed;

/**
 * A small result or argument holder picked by kind.
 * <ul>
 * <li>9: where a dock row item goes - target is the PageGrid, quality the free slot index found on
 * it (ActionDispatcher's page placement).</li>
 * </ul>
 * checkNonNegative is the argument check of the sizing helpers.
 */
public final class ConsentFormTask {
    public final int kind;
    public final Object target;
    public final int quality;

    public ConsentFormTask(Object target, int quality, int kind) {
        this.kind = kind;
        this.target = target;
        this.quality = quality;
    }

    /** Throws IllegalArgumentException when value is negative, naming the argument. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
