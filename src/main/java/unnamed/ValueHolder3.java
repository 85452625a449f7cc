package unnamed;

public final class ValueHolder3 implements DataFetcher2, ValueProvider {
    public final Object value;

    public ValueHolder3(Object obj) {
        this.value = obj;
    }

    public static ValueHolder3 of(Object obj) {
        if (obj != null) {
            return new ValueHolder3(obj);
        }
        ErrorReporter3.report("instance cannot be null");
        return null;
    }

    @Override
    public Object get() {
        return this.value;
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public Object getAndReset() {
        return this.value;
    }
}
