package unnamed;

/**
 * Thrown for a string that is not well-formed UTF-16: a surrogate without its partner, at index.
 */
public final class InvalidUtf16Exception extends IllegalArgumentException {
    public final int index;

    public InvalidUtf16Exception(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
        this.index = index;
    }
}
