package unnamed;

public interface ValueSource extends t83 {

    /**
     * Resolves the value through the given continuation.
     */
    Object resolve(ContinuationBase continuation);

    Object getDefault();
}
