/*
 * Emitter that never produces a value: each emit call rethrows the same Throwable given at
 * construction, whether checked or unchecked.
 */
package unnamed;

public final class ThrowingEmitter implements Emitter {
    public final Throwable cause;

    public ThrowingEmitter(Throwable th) {
        this.cause = th;
    }

    @Override
    public final Object emit(Object obj, ContextHolder contextHolder) {
        // sneakyThrow always throws, and the throw keyword lets emit skip a return value. A null
        // cause ends in NullPointerException.
        throw sneakyThrow(this.cause);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
