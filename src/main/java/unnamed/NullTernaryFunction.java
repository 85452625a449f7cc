/*
 * Shared three-argument function that ignores its arguments and returns null.
 */
package unnamed;

public final class NullTernaryFunction implements TripleFunction {
    public static final NullTernaryFunction INSTANCE = new NullTernaryFunction();

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        return null;
    }
}
