/*
 * Thrown when an unpaired surrogate is found; the message gives its index and the total size.
 */
package unnamed;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {
    public UnpairedSurrogateException2(int index, int size) {
        super(ConcatHelpers.concatIntPair(index, size, "Unpaired surrogate at index ", " of "));
    }
}
