/*
 * Shared stateless Emitter whose emit ignores its value and context and always returns
 * UnitSingleton.INSTANCE.
 */
package unnamed;

public final class NoOpEmitter implements Emitter {
    public static final NoOpEmitter instance;

    static {
        instance = new NoOpEmitter();
    }

    @Override
    public final Object emit(Object value, ContextHolder contextHolder) {
        return UnitSingleton.INSTANCE;
    }
}
