package unnamed;

/**
 * Shared stateless function that ignores all three arguments and always returns null.
 */
public final class NoOpTriFunction implements TriFunction {
    public static final NoOpTriFunction INSTANCE = new NoOpTriFunction();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
