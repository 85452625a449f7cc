package unnamed;

/**
 * Asks lazyVal for its value once, on the first get, and returns that value from then on; the
 * delegate is dropped once the value is kept.
 */
public final class MemoizingProvider implements Provider3 {
    public volatile Provider3 lazyVal;
    private volatile boolean initialized;
    private Object value;

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object result = lazyVal.get();
                    value = result;
                    initialized = true;
                    lazyVal = null;
                    return result;
                }
            }
        }
        return value;
    }
}
